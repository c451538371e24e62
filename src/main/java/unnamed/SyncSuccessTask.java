package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class SyncSuccessTask implements Runnable {
    private SyncRefresher holder;

    SyncSuccessTask(SyncRefresher holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The check failed: the message's OK or Back closes Sync.
        Sync.showMessageDialog(this.holder.sync, this.holder.sync.getString(R.string.CantUpdateNoInternet));
    }
}
