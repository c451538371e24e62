package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class SearchToBooksClickListener implements View.OnClickListener {
    private FullTextSearch search;

    public SearchToBooksClickListener(FullTextSearch paramFullTextSearch) {
        this.search = paramFullTextSearch;
    }

    @Override
    public final void onClick(View paramView) {
        Intent localIntent = new Intent(this.search, braneTorBooks.class);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing braneTorBooks is reused and activities
        // above it finish.
        localIntent.setFlags(67108864);
        // The extra is the string "false", not a boolean.
        localIntent.putExtra("FirsRun", "false");
        this.search.startActivity(localIntent);
    }
}
