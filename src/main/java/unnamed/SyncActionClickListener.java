/*
 * The button is disabled on the UI thread before the worker thread starts, so another tap cannot
 * start a second SyncStartupTask until the button is enabled again.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

/**
 * The action button: disables itself and runs SyncStartupTask off the main thread.
 * SyncWorkerRunnable enables it again.
 */
public final class SyncActionClickListener implements View.OnClickListener {

    final Sync sync;

    public SyncActionClickListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onClick(View v) {
        Sync.getActionButton(this.sync).setEnabled(false);
        new Thread(new SyncStartupTask(this)).start();
    }

}
