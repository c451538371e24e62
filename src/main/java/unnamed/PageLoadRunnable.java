/*
 * Deferred task that dequeues a book and then opens it on the loader's BookPage, at the page id
 * BookDatabase finds for the given page number string.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

final class PageLoadRunnable implements Runnable {
    private BookPageLoader owner;
    private final int bookId;
    private final String pageNumber;

    PageLoadRunnable(BookPageLoader loader, int bookId, String pageNumber) {
        this.owner = loader;
        this.bookId = bookId;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void run() {
        // The book leaves DownloadManager's queue before the page loads.
        DownloadManager.dequeue(this.bookId);
        BookPage.loadPage(this.owner.page, this.bookId, BookDatabase.getPageIdByNumber(this.pageNumber, this.bookId));
    }
}
