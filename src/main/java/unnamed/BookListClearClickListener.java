package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

/**
 * Confirms clearing of the download queue.
 *
 */
public final class BookListClearClickListener implements DialogInterface.OnClickListener {

    /**
     * The BookList instance.
     */
    private BookList bookList;

    /**
     * Constructor.
     *
     * @param bks The BookList  instance
     */
    public BookListClearClickListener(final BookList bks) {
        bookList = bks;
    }

    /**
     * Clears the download queue and closes the BookList.
     *
     * @param dialog Irrelevant
     * @param w Irrelevant
     */
    @Override
    public void onClick(final DialogInterface dialog, final int w) {
        // The queue is static, so this empties it for every user of DownloadManager. It is emptied
        // before the list closes.
        DownloadManager.queue.clear();
        bookList.finish();
    }
}
