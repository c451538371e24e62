/*
 * Click handler on the FullTextSearch screen that opens the braneTorBooks activity and passes the
 * extra FirsRun with the value "false".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class SearchToBooksClickListener implements View.OnClickListener {
    private FullTextSearch search;

    public SearchToBooksClickListener(FullTextSearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.search, braneTorBooks.class);
        // CLEAR_TOP reuses an existing braneTorBooks and finishes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The value is stored as a String extra, not a boolean one.
        intent.putExtra("FirsRun", "false");
        this.search.startActivity(intent);
    }
}
