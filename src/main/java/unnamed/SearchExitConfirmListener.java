/*
 * Any button of the dialog it is attached to empties the static DownloadManager.queue, which
 * SyncBookListAdapter and SubExitConfirmListener also use, then finishes the Search activity.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;

public final class SearchExitConfirmListener implements DialogInterface.OnClickListener {

    private Search search;

    public SearchExitConfirmListener(Search search) {
        this.search = search;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Clears the shared download queue before closing, so pending downloads are dropped with
        // the screen.
        DownloadManager.queue.clear();
        this.search.finish();
    }

}
