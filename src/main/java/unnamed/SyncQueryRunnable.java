package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

/**
 * Runs a book query off the UI thread, stores the result in Sync, then posts SyncResultRunnable to
 * show it.
 */
public final class SyncQueryRunnable implements Runnable {

    final Sync sync;
    private final String query;
    private final boolean flag;
    private final String suffix;

    public SyncQueryRunnable(Sync sync, String query, boolean flag, String suffix) {
        this.sync = sync;
        this.query = query;
        this.flag = false;
        this.suffix = suffix;
    }

    @Override
    public final void run() {
        Sync.getActivity(this.sync);
        Sync.setBooks(this.sync, BookDatabase.queryBooks(this.query, this.suffix));
        Sync.getUiHandler().post(new SyncResultRunnable(this));
    }

}
