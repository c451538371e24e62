/*
 * Does the background work for a tapped book row whose book is not ready to open. When online and
 * bookDir is not "Removed", it shows a wait message on the UI thread, downloads on this worker
 * thread, dismisses the progress dialog and, if the file now exists, posts a row update. Otherwise
 * it prepares the book directory and posts a task that opens the book. run executes off the UI
 * thread, so all UI work goes through the SubBookList handler.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;

final class BookDownloadRunnable implements Runnable {

    /**
     * Package-visible so the posted tasks, such as DismissProgressRunnable, reach the activity
     * through parent.list.
     */
    final BookItemClickListener parent;
    private final int bookId;
    private final ImageView downloadIcon;
    private final TextView nameLabel;
    private final BookItem book;

    BookDownloadRunnable(BookItemClickListener parent, int bookId, ImageView downloadIcon,
                         TextView nameLabel, BookItem book) {
        this.parent = parent;
        this.bookId = bookId;
        this.downloadIcon = downloadIcon;
        this.nameLabel = nameLabel;
        this.book = book;
    }

    @Override
    public final void run() {
        Object semObject = new Object();
        if (BookUtils.isOnline(SubBookList.getActivity(this.parent.list))) {
            if (!BookDatabase.bookDir.equals("Removed")) {
                // Waits until ShowWaitMessageTask, which receives semObject, notifies it. It is
                // posted while semObject is held, so the notify can't come before the wait. An
                // interrupt or other exception just ends the wait.
                synchronized (semObject) {
                    SubBookList.getHandler(this.parent.list)
                            .post(new ShowWaitMessageTask(this, bookId, semObject));
                    try {
                        semObject.wait();
                    } catch (Exception e) {
                    }
                }
                // Called on this worker thread only after the wait message task has notified
                // semObject.
                DownloadManager.downloadBook(this.parent.list, this.bookId,
                        SubBookList.getProgressDialog(this.parent.list), SubBookList.getHandler(this.parent.list));
                SubBookList.getHandler(this.parent.list).post(new DismissProgressRunnable(this));
                // If the book file is still absent after the download, nothing more is posted and
                // the row is left unchanged.
                if (BookUtils.isBookDownloaded(this.bookId)) {
                    SubBookList.getHandler(this.parent.list)
                            .post(new SubBookDoneRunnable(this, this.downloadIcon, this.bookId, this.nameLabel, this.book));
                    return;
                }
                return;
            }
        }
        // Reached when offline or when bookDir equals "Removed". The directory is prepared before
        // the open task is posted.
        this.parent.list.getApplicationContext();
        BookDatabase.ensureBookDirectory();
        SubBookList.getHandler(this.parent.list).post(new SubBookListOpenBookRunnable(this, this.book, this.bookId));
    }

}
