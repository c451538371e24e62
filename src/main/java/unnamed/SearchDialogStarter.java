package unnamed;

import android.app.ProgressDialog;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Creates the search progress dialog on the UI thread. It is stored in BookUtils so later updates
 * can reach it.
 */
final class SearchDialogStarter implements Runnable {
    private final FullTextSearch search;
    private final ArrayList results;

    SearchDialogStarter(final FullTextSearch fullTextSearch, final ArrayList results) {
        super();
        this.search = fullTextSearch;
        this.results = results;
    }

    public final void run() {
        BookUtils.progressDialog = new ProgressDialog(this.search);
        BookUtils.progressDialog.setMessage(this.search.getString(R.string.Searching));
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL.
        BookUtils.progressDialog.setProgressStyle(1);
        BookUtils.progressDialog.setButton(this.search.getString(R.string.Cancel), new ConfirmClickListener(this));
        // Only the Cancel button closes it; back and outside taps do not.
        BookUtils.progressDialog.setCancelable(false);
        // One step per result, so progress counts items processed.
        BookUtils.progressDialog.setMax(this.results.size());
        BookUtils.progressDialog.show();
    }
}
