/*
 * Counterpart of SearchExitConfirmListener for the SubBookList screen. Any button empties the
 * static queue that other screens share, then the activity finishes.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;

public final class SubExitConfirmListener implements DialogInterface.OnClickListener {

    private SubBookList list;

    public SubExitConfirmListener(SubBookList list) {
        this.list = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Empties the download queue, then closes the volumes list.
        DownloadManager.queue.clear();
        list.finish();
    }
}
