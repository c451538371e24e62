package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

final class PageLoadRunnable implements Runnable {
    private BookPageLoader owner;
    private final int pageIndex;
    private final String bookId;

    PageLoadRunnable(BookPageLoader loader, int pageIndex, String bookId) {
        this.owner = loader;
        this.pageIndex = pageIndex;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        // The index leaves DownloadManager's queue before the page loads.
        DownloadManager.dequeue(this.pageIndex);
        BookPage.loadPage(this.owner.page, this.pageIndex, BookDatabase.getPageIdByNumber(this.bookId, this.pageIndex));
    }
}
