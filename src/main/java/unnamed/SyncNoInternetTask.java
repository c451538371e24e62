/*
 * Failure branch of SyncReadyCheckRunnable, posted to Sync's UI handler when
 * BookUtils.isStorageReady returns false; it shows the CantUpdateNoInternet text through
 * Sync.showMessageDialog and does no setup.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class SyncNoInternetTask implements Runnable {
    private SyncReadyCheckRunnable readyCheck;

    SyncNoInternetTask(SyncReadyCheckRunnable readyCheck) {
        this.readyCheck = readyCheck;
    }

    @Override
    public final void run() {
        // The check failed: the message's OK or Back closes Sync.
        Sync.showMessageDialog(this.readyCheck.sync, this.readyCheck.sync.getString(R.string.CantUpdateNoInternet));
    }
}
