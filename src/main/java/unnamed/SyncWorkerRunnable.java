package unnamed;

import java.io.File;
import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

/**
 * Applies the chosen mode to the selected books, starts a download if needed, then refreshes the
 * list.
 */
final class SyncWorkerRunnable implements Runnable {

    private SyncStartupTask holder;

    SyncWorkerRunnable(SyncStartupTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        for (BookItem book : (ArrayList<BookItem>) Sync.getBooks(this.holder.owner.sync)) {
            if (book.selected) {
                // Mode precedence: deleted removes the book files, pending removes books from the
                // queue, and any other mode enqueues.
                if (this.holder.owner.sync.deletedButton.isChecked()) {
                    // delete book files
                    new File(BookDatabase.bookDir+"Book-"+book.bookNo+".db").delete();
                    new File(BookDatabase.bookDir+"Book-"+book.bookNo+".search").delete();
                } else if (this.holder.owner.sync.pendingButton.isChecked()) {
                    // remove the selected books from the download queue
                    int size = Sync.getBooks(this.holder.owner.sync).size();
                    // This pass dequeues every selected book at once. Reassigning book here
                    // doesn't change the outer for-each iteration.
                    for (int i = 0; i < size; i++) {
                        book = (BookItem) Sync.getBooks(this.holder.owner.sync).get(i);
                        if (book.selected) {
                            DownloadManager.dequeue(book.bookNo);
                        }
                    }
                } else {
                    DownloadManager.enqueue(book.bookNo);
                }
            }
        }
        // Downloads start only when none is running and the queue is non-empty. The state is set
        // before starting.
        if (!DownloadManager.downloading && DownloadManager.queue.size() > 0) {
            DownloadManager.state = DownloadManager.DownloadState.Downloading;
            DownloadManager.downloadInBackground(this.holder.owner.sync.getApplicationContext());
        }
        // The book files list is stored before the mode-specific filter below is applied.
        Sync.setFilter(this.holder.owner.sync, BookDatabase.listBookFiles());
        if (this.holder.owner.sync.allButton.isChecked()) {
            Sync.applyFilter(this.holder.owner.sync, "Books.Id NOT IN "+Sync.getSelectedIds(this.holder.owner.sync));
        } else if (this.holder.owner.sync.downloadedButton.isChecked()) {
            Sync.showCompleted(this.holder.owner.sync);
        } else if (this.holder.owner.sync.pendingButton.isChecked()) {
            Sync.showPending(this.holder.owner.sync);
        } else if (this.holder.owner.sync.deletedButton.isChecked()) {
            Sync.applyFilter(this.holder.owner.sync, "Books.Id IN "+Sync.getSelectedIds(this.holder.owner.sync));
        }
        // The start button is re-enabled only after the list refresh.
        Sync.getStartButton(this.holder.owner.sync).setEnabled(true);
    }

}
