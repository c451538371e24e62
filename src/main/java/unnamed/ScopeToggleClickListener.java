package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearchScope;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Flips the scope's select-all state, then copies it onto every book and recolours each row that
 * exists.
 */
public final class ScopeToggleClickListener implements View.OnClickListener {

    private FullTextSearchScope scope;

    public ScopeToggleClickListener(FullTextSearchScope scope) {
        this.scope = scope;
    }

    @Override
    public final void onClick(View v) {
        FullTextSearchScope.setAllSelected(scope, !FullTextSearchScope.isAllSelected(scope));
        int limit = FullTextSearchScope.getBooks(scope).size();
        for (int i = 0; i < limit; i++) {
            BookItem book = FullTextSearchScope.getBooks(scope).get(i);
            // Every book takes the new shared state, so individual selections are overwritten.
            book.selected = FullTextSearchScope.isAllSelected(scope);
            // Book i is drawn by list position i+1 (after the header), that is child i+1 less the
            // first visible position; a row off screen gives null and only the book flag changes.
            View row = FullTextSearchScope.getListView(scope).getChildAt(i+1-FullTextSearchScope.getListView(scope).getFirstVisiblePosition());
            if (row != null) {
                if (book.selected) {
                    ((LinearLayout) row.findViewById(R.id.book_list_row_Layout))
                            .setBackgroundColor(Color.rgb(224, 238, 224));
                } else {
                    ((LinearLayout) row.findViewById(R.id.book_list_row_Layout))
                            .setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

}
