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
        for (BookItem book : (ArrayList<BookItem>) Sync.getBooks(this.holder.holder.sync)) {
            if (book.selected) {
                // Mode precedence: downloaded removes the book files, downloading removes books
                // from the queue, and any other mode enqueues.
                if (this.holder.holder.sync.downloadedToggle.isChecked()) {
                    // delete book files
                    new File(BookDatabase.bookDir+"Book-"+book.bookNo+".db").delete();
                    new File(BookDatabase.bookDir+"Book-"+book.bookNo+".search").delete();
                } else if (this.holder.holder.sync.downloadingToggle.isChecked()) {
                    // remove the selected books from the download queue
                    int size = Sync.getBooks(this.holder.holder.sync).size();
                    // This pass dequeues every selected book at once. Reassigning book here
                    // doesn't change the outer for-each iteration.
                    for (int i = 0; i < size; i++) {
                        book = (BookItem) Sync.getBooks(this.holder.holder.sync).get(i);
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
            DownloadManager.downloadInBackground(this.holder.holder.sync.getApplicationContext());
        }
        // The book files list is stored before the mode-specific filter below is applied.
        Sync.setBookIds(this.holder.holder.sync, BookDatabase.listBookFiles());
        if (this.holder.holder.sync.notFreeToggle.isChecked()) {
            Sync.startSearch(this.holder.holder.sync, "Books.Id NOT IN "+Sync.getBookIds(this.holder.holder.sync));
        } else if (this.holder.holder.sync.updateToggle.isChecked()) {
            Sync.showBooks(this.holder.holder.sync);
        } else if (this.holder.holder.sync.downloadingToggle.isChecked()) {
            Sync.showDownloads(this.holder.holder.sync);
        } else if (this.holder.holder.sync.downloadedToggle.isChecked()) {
            Sync.startSearch(this.holder.holder.sync, "Books.Id IN "+Sync.getBookIds(this.holder.holder.sync));
        }
        // The start button is re-enabled only after the list refresh.
        Sync.getActionButton(this.holder.holder.sync).setEnabled(true);
    }

}
