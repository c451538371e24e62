/*
 * Toggles one book's selection in the search scope list. Only the tapped row is recoloured to
 * match: pale green when selected, transparent otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearchScope;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

public final class FullTextSearchScopeItemClickListener implements AdapterView.OnItemClickListener {
	private FullTextSearchScope scope;
	public FullTextSearchScopeItemClickListener(FullTextSearchScope scope){
		this.scope = scope;
	}
	
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FullTextSearchScope.setAllSelected(scope, false);
		// The position is shifted down by one, so position 1 reads index 0 of the books list.
		BookItem item = FullTextSearchScope.getBooks(scope).get(
				position - 1);
		// The flip happens after setAllSelected(scope, false) has run, so it starts from whatever
		// state that call left. The item is then written back to the same index.
		item.selected = !item.selected;
		FullTextSearchScope.getBooks(scope).set(position - 1, item);
		LinearLayout rowLayout = (LinearLayout) view
				.findViewById(R.id.book_list_row_Layout);

		if (item.selected)
			rowLayout.setBackgroundColor(Color.rgb(224, 238, 224));
		else
			rowLayout.setBackgroundColor(Color.TRANSPARENT);
	}

}
