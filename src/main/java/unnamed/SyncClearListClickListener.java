/*
 * Click handler for the Sync screen's clear control; it keeps the screen it was built with and
 * passes each click on to Sync.clearDownloadList unchanged.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncClearListClickListener implements View.OnClickListener {

    private Sync sync;

    public SyncClearListClickListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onClick(View v) {
        // Delegates to Sync.clearDownloadList, which asks before clearing the queue.
        Sync.clearDownloadList(this.sync);
    }

}
