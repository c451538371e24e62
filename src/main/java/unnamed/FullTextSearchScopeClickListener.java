/*
 * Opens the screen for choosing which books full-text search covers.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearchScope;

public final class FullTextSearchScopeClickListener implements View.OnClickListener {
    private FullTextSearch search;
	public FullTextSearchScopeClickListener(FullTextSearch search){
		this.search = search;
	}
	
	@Override
	public final void onClick(View v) {
		// The current selection is placed in the static FullTextSearchScope.selectedIds before
		// launch, so the scope screen can read it when it starts.
		FullTextSearchScope.selectedIds = FullTextSearch.selectedBookIds;
		Intent nextScreen =
				new Intent(search, FullTextSearchScope.class);

		search.startActivity(nextScreen);
	}

}
