package unnamed;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

/**
 * Opens a book from the BookList, downloading it first where possible.
 *
 */
final class BookLoadRunnable implements Runnable {

    /**
     * The book number.
     */
    private final int bookNo;

    /**
     * BookList's icon.
     */
    private final ImageView icon;

    /**
     * BookList's title.
     */
    private final TextView titleView;

    /**
     * The clicked item.
     */
    private final BookItem item;

    /**
     * The item click listener that started this runnable.
     */
    final BookListItemClickListener owner;

    /**
     * Constructor.
     *
     * @param owner The owner
     * @param bookNo The book number
     * @param icon The book icon (ListView image)
     * @param titleView The book title (ListView title)
     * @param item The book item
     */
    BookLoadRunnable(final BookListItemClickListener owner, final int bookNo, final ImageView icon, final TextView titleView, final BookItem item) {
        this.owner = owner;
        this.bookNo = bookNo;
        this.icon = icon;
        this.titleView = titleView;
        this.item = item;
    }

    /**
     * Opens an existing book, or downloads it.
     */
    @Override
    public final void run() {

        // Handed only to DownloadWaitRunnable. The wait below holds the download until this lock
        // is notified or the thread is interrupted.
        final Object lock = new Object();

        // download only when the check passes and the book directory has not been removed
        if (!BookUtils.isOnline(BookList.getActivity(owner.bookList))
                || (BookDatabase.bookDir.equals("Removed"))) {
            owner.bookList.getApplicationContext();
            BookDatabase.ensureBookDirectory();
            // With no network, or a book directory of "Removed", the book directory is set again and
            // the book opens without a download.
            BookList.getHandler(this.owner.bookList).post(new BookListOpenBookRunnable(this, this.item, this.bookNo));
        } else {
            final Handler handler = BookList.getHandler(owner.bookList);
            final Runnable showWait = new DownloadWaitRunnable(this, this.bookNo, lock);
            // Blocks this thread, so run must not execute on the handler's own thread, or the
            // posted runnable could never run. It is posted while the lock is held, so its notify
            // can't come before the wait. An interruption ends the wait and the download
            // still starts.
            synchronized (lock) {
                handler.post(showWait);
                try {
                    lock.wait();
                } catch (final Exception ex) {
                    // empty catch block
                }
            }
            DownloadManager.downloadBook(BookList.getActivity(owner.bookList), this.bookNo, BookList.progressDialog, BookList.getHandler(this.owner.bookList));
            BookList.getHandler(this.owner.bookList).post(new DismissDialogRunnable(this));
            // The item view is updated only if the book is actually downloaded afterwards.
            if (BookUtils.isBookDownloaded(this.bookNo)) {
                BookList.getHandler(this.owner.bookList).post(new DownloadCompleteRunnable(this, this.icon, this.bookNo, this.titleView, this.item));
            }
        }
    }
}
