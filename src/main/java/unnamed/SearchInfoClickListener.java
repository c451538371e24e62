/*
 * Click handler for the search screen's info control. It opens the about dialog through
 * BookDatabase, using the activity from Search.getActivity.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;

public final class SearchInfoClickListener implements View.OnClickListener {

    private Search search;

    public SearchInfoClickListener(Search search) {
        this.search = search;
    }

    @Override
    public final void onClick(View v) {
        BookDatabase.showAboutDialog(Search.getActivity(this.search));
    }

}
