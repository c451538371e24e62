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
     * The position of the book in the list.
     */
    private final int position;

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
     * @param iz The owner
     * @param i The book position
     * @param ico The book icon (ListView image)
     * @param br The book title (ListView title)
     * @param it The book item
     */
    BookLoadRunnable(final BookListItemClickListener iz, final int i, final ImageView ico, final TextView br, final BookItem it) {
        owner = iz;
        position = i;
        icon = ico;
        titleView = br;
        item = it;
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
            BookList.getHandler(this.owner.bookList).post(new BookListUpdateRunnable(this, this.item, this.position));
        } else {
            final Handler handler = BookList.getHandler(owner.bookList);
            final Runnable adder = new DownloadWaitRunnable(this, this.position, lock);
            // Blocks this thread, so run must not execute on the handler's own thread, or the
            // posted runnable could never run. It is posted while the lock is held, so its notify
            // can't come before the wait. An interruption ends the wait and the download
            // still starts.
            synchronized (lock) {
                handler.post(adder);
                try {
                    lock.wait();
                } catch (final Exception ex) {
                    // empty catch block
                }
            }
            DownloadManager.downloadBook(BookList.getActivity(owner.bookList), this.position, BookList.progressDialog, BookList.getHandler(this.owner.bookList));
            final Handler bRunner = BookList.getHandler(this.owner.bookList);
            bRunner.post(new DismissDialogRunnable(this));
            // The item view is updated only if the book is actually downloaded afterwards.
            if (BookUtils.isBookDownloaded(this.position)) {
                final Handler handler2 = BookList.getHandler(this.owner.bookList);
                final Runnable adder2 = new DownloadCompleteRunnable(this, this.icon, this.position, this.titleView, this.item);
                handler2.post(adder2);
            }
        }
    }
}
