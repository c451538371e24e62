/*
 * Worker that loads the books matching a WHERE clause and search text into Sync, then posts
 * SyncResultRunnable to the UI handler to display them.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncQueryRunnable implements Runnable {

    final Sync sync;
    private final String where;
    private final boolean flag;
    private final String searchText;

    public SyncQueryRunnable(Sync sync, String where, boolean flag, String searchText) {
        this.sync = sync;
        this.where = where;
        this.flag = false;
        this.searchText = searchText;
    }

    @Override
    public final void run() {
        Sync.getActivity(this.sync);
        // The books are stored before the post, so SyncResultRunnable reads the new list.
        Sync.setBooks(this.sync, BookDatabase.queryBooks(this.where, this.searchText));
        Sync.getUiHandler().post(new SyncResultRunnable(this));
    }

}
