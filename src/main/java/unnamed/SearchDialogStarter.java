/*
 * Builds and shows the search progress dialog when run, storing it in the static
 * BookUtils.progressDialog, where SearchProgressUpdater later changes its message and progress.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class SearchDialogStarter implements Runnable {
    private final FullTextSearch search;
    private final ArrayList bookIds;

    SearchDialogStarter(final FullTextSearch fullTextSearch, final ArrayList bookIds) {
        super();
        this.search = fullTextSearch;
        this.bookIds = bookIds;
    }

    public final void run() {
        // Each run replaces the shared dialog, so it has to run before any SearchProgressUpdater
        // meant for that dialog.
        BookUtils.progressDialog = new ProgressDialog(this.search);
        BookUtils.progressDialog.setMessage(this.search.getString(R.string.Searching));
        BookUtils.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        BookUtils.progressDialog.setButton(this.search.getString(R.string.Cancel), new SearchProgressCancelListener(this));
        // Because the dialog isn't cancellable by back, the user stops the search through the
        // Cancel button, which is routed to SearchProgressCancelListener.
        BookUtils.progressDialog.setCancelable(false);
        // One step per book, so progress counts books searched.
        BookUtils.progressDialog.setMax(this.bookIds.size());
        BookUtils.progressDialog.show();
    }
}
