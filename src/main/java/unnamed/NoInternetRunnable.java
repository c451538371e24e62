package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class NoInternetRunnable implements Runnable {
    private SyncStartupTask holder;

    NoInternetRunnable(SyncStartupTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Shows the no-internet message on the Sync activity, reached through the task's holder.
        Sync.showMessageDialog(this.holder.holder.sync, this.holder.holder.sync.getString(R.string.CantUpdateNoInternet));
    }
}
