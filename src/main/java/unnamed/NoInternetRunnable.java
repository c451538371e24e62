package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class NoInternetRunnable implements Runnable {
    private SyncStartupTask task;

    NoInternetRunnable(SyncStartupTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Shows the no-internet message on the Sync activity, reached through the task's listener.
        Sync.showMessageDialog(this.task.listener.sync, this.task.listener.sync.getString(R.string.CantUpdateNoInternet));
    }
}
