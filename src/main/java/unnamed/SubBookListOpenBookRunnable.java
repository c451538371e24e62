/*
 * Wraps one SubBookList.openBookTOC call so it can be posted to a handler as a Runnable, with the
 * activity reached through the download task's parent.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;

final class SubBookListOpenBookRunnable implements Runnable {

    /**
     * Used only to reach the SubBookList activity through task.parent.list.
     */
    private BookDownloadRunnable task;
    private final BookItem book;
    private final int bookId;

    SubBookListOpenBookRunnable(BookDownloadRunnable task, BookItem book, int bookId) {
        this.task = task;
        this.book = book;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        // Opens the book by the item's title plus the separately passed number, which callers
        // take from book.bookNo.
        SubBookList.openBookTOC(task.parent.list, book.bookName, bookId);
    }

}
