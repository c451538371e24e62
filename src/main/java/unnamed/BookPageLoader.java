package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class BookPageLoader implements Runnable {
    final BookPage page;
    private final int bookId;
    private final String pageNumber;
    
    public BookPageLoader(final BookPage page, final int bookId, final String pageNumber){
        this.page = page;
        this.bookId = bookId;
        this.pageNumber = pageNumber;
    }
    
    @Override
    public final void run(){
        final Object lock = new Object();
        // Offline, or when bookDir is "Removed", the page is loaded from disk without downloading.
        if ((!BookUtils.isOnline(page) || BookDatabase.bookDir
                .equals("Removed"))) {
            page.getApplicationContext();
            BookDatabase.ensureBookDirectory();
            page.handler.post(new BookPageLoadRunnable(this, this.bookId, this.pageNumber));
        } else {
            // BookPageDownloadMessage receives the lock, and this worker blocks until it is
            // notified; it posts while holding the lock, so the notify cannot come before the
            // wait. An interrupt is swallowed and the download still starts.
            synchronized(lock) {
                page.handler.post(new BookPageDownloadMessage(this, this.bookId, lock));
                try {
                    lock.wait();
                } catch (Exception e) {
                }
            }
            DownloadManager.downloadBook(this.page, this.bookId,
                    BookPage.getProgressDialog(this.page), this.page.handler);
            this.page.handler.post(new DismissPageDialogRunnable(this));
            // The page is loaded only if the download left the book on disk. The progress dialog
            // is dismissed either way.
            if (!BookUtils.isBookDownloaded(this.bookId)) {
                return;
            }
            this.page.handler.post(new PageLoadRunnable(this, this.bookId,
                    this.pageNumber));
        }
    }
}
