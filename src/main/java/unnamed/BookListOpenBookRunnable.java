/*
 * Opens a book's table of contents in the BookList reached through its BookLoadRunnable parent's
 * owner. It uses the item's title and a book number passed in separately. As a Runnable, it can be
 * handed to a thread or handler to run later instead of opening the book at once.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

/**
 * Hands a book back to the BookList to be opened.
 *
 */
final class BookListOpenBookRunnable implements Runnable {

    /**
     * BookLoadRunnable instance.
     */
    private BookLoadRunnable parent;

    /**
     * The book to open.
     */
    private final BookItem item;

    /**
     * The book number.
     */
    private final int bookNo;

    /**
     * Constructor.
     *
     * @param parent The parent
     * @param item The book to open
     * @param bookNo The book number
     */
    BookListOpenBookRunnable(final BookLoadRunnable parent, final BookItem item, final int bookNo) {
        // The parent is only read when run executes, so the BookList used is whatever its owner
        // holds at that moment.
        this.parent = parent;
        this.item = item;
        this.bookNo = bookNo;
    }

    /**
     * Opens the book in the BookList.
     */
    @Override
    public final void run() {
        // Opens the book by the item's title and the book number captured when the runnable was
        // created.
        BookList.openBookTOC(this.parent.owner.bookList, this.item.bookName, this.bookNo);
    }
}
