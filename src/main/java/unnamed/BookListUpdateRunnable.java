package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

/**
 * Hands a book back to the BookList to be opened.
 *
 */
final class BookListUpdateRunnable implements Runnable {

    /**
     * BookLoadRunnable instance.
     */
    private BookLoadRunnable parent;

    /**
     * The book to open.
     */
    private final BookItem item;

    /**
     * Our position in the BookList adapter.
     */
    private final int position;

    /**
     * Constructor.
     *
     * @param p The parent
     * @param it The book to open
     * @param i The book number
     */
    BookListUpdateRunnable(final BookLoadRunnable p, final BookItem it, final int i) {
        parent = p;
        item = it;
        position = i;
    }

    /**
     * Opens the book in the BookList.
     */
    @Override
    public final void run() {
        // Opens the book by the item's title and the book number captured when the runnable was
        // created.
        BookList.openBookTOC(this.parent.owner.bookList, this.item.bookName, this.position);
    }
}
