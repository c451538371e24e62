/*
 * Applies the Sync screen's action to every selected book off the UI thread, then refreshes the
 * shown list. Depending on which toggle is checked, it deletes downloaded files, drops books from
 * the download queue, or queues them. It starts a background download if the queue is not empty
 * and nothing is downloading. It then reloads the downloaded file list, reruns the listing for the
 * active toggle and enables the action button again.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

final class SyncWorkerRunnable implements Runnable {

    private SyncStartupTask task;

    SyncWorkerRunnable(SyncStartupTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        for (BookItem book : (ArrayList<BookItem>) Sync.getBooks(this.task.listener.sync)) {
            if (book.selected) {
                // Mode precedence: downloaded removes the book files, downloading removes books
                // from the queue, and any other mode enqueues.
                if (this.task.listener.sync.downloadedToggle.isChecked()) {
                    // delete book files
                    new File(BookDatabase.bookDir+"Book-"+book.bookNo+".db").delete();
                    // Each file is named Book-<number> in bookDir, one with the .db extension and
                    // one with .search.
                    new File(BookDatabase.bookDir+"Book-"+book.bookNo+".search").delete();
                } else if (this.task.listener.sync.downloadingToggle.isChecked()) {
                    // remove the selected books from the download queue
                    int size = Sync.getBooks(this.task.listener.sync).size();
                    // This pass walks the whole list by index and dequeues every selected book.
                    for (int i = 0; i < size; i++) {
                        book = (BookItem) Sync.getBooks(this.task.listener.sync).get(i);
                        if (book.selected) {
                            DownloadManager.dequeue(book.bookNo);
                        }
                    }
                } else {
                    DownloadManager.enqueue(book.bookNo);
                }
            }
        }
        // The state is set before the download starts, and the downloading check keeps a second
        // download from being started.
        if (!DownloadManager.downloading && DownloadManager.queue.size() > 0) {
            DownloadManager.state = DownloadManager.DownloadState.Downloading;
            DownloadManager.downloadInBackground(this.task.listener.sync.getApplicationContext());
        }
        // bookIds is reloaded after any deletion, so the IN and NOT IN filters below see the
        // current files.
        Sync.setBookIds(this.task.listener.sync, BookDatabase.listBookFiles());
        if (this.task.listener.sync.notDownloadedToggle.isChecked()) {
            Sync.startSearch(this.task.listener.sync, "Books.Id NOT IN "+Sync.getBookIds(this.task.listener.sync));
        } else if (this.task.listener.sync.updateToggle.isChecked()) {
            Sync.showBooks(this.task.listener.sync);
        } else if (this.task.listener.sync.downloadingToggle.isChecked()) {
            Sync.showDownloads(this.task.listener.sync);
        } else if (this.task.listener.sync.downloadedToggle.isChecked()) {
            Sync.startSearch(this.task.listener.sync, "Books.Id IN "+Sync.getBookIds(this.task.listener.sync));
        }
        // The action button is re-enabled only after the work and the refresh call have returned.
        Sync.getActionButton(this.task.listener.sync).setEnabled(true);
    }

}
