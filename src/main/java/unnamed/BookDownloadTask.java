package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class BookDownloadTask implements Runnable {
    final braneTorBooks books;
    private final int bookId;
    
    public BookDownloadTask(braneTorBooks books, int bookId){
        this.books = books;
        this.bookId = bookId;
    }
    
    @Override
    public final void run(){
        // The lock goes to DownloadWaitMessage, and this worker blocks on it until notified. It is
        // posted while the lock is held, so its notify can't come before the wait. An interrupt is
        // swallowed and the download proceeds.
        final Object lock = new Object();
        if ((BookUtils.isOnline(braneTorBooks.getContext(books))) && (!BookDatabase.bookDir.equals("Removed"))){
            synchronized(lock) {
                braneTorBooks.getHandler().post(new DownloadWaitMessage(this, bookId, lock));
                try {
                    lock.wait();
                } catch (Exception e) {
                }
            }
            DownloadManager.downloadBook(braneTorBooks.getContext(books), bookId, braneTorBooks.getDownloadProgress(), braneTorBooks.getHandler());
            braneTorBooks.getHandler().post(new DismissDialogTask(this));
            // If the download did not produce the book, nothing more is posted.
            if (BookUtils.isBookDownloaded(bookId)){
                braneTorBooks.getHandler().post(new OpenBookTocRunnable(this, bookId));
                return;
            }
        }
        else{
            // Offline, or when bookDir is "Removed", the book is opened from disk. BookTocOpener
            // reports a message if it is absent.
            books.getApplicationContext();
            BookDatabase.ensureBookDirectory();
            braneTorBooks.getHandler().post(new BookTocOpener(this, bookId));
        }
    }
}
