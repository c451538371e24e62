/*
 * Shows a progress dialog on the loader's page, naming the book being downloaded, then wakes one
 * thread waiting on the shared lock.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class BookPageDownloadMessage implements Runnable
{
	private BookPageLoader owner;
	private final int bookId;
	private final Object lock;

	BookPageDownloadMessage( BookPageLoader loader, int bookId, Object lock ){
		owner = loader;
		this.bookId = bookId;
		this.lock = lock;
	}

	@Override public final void run(){
        BookPage.showProgressDialog( owner.page, owner.page.getString(R.string.DownloadingBookWait) + " (" + BookDatabase.getBookTitle(bookId) + ")");
        synchronized(lock)
        {
        	try{
        		// notify needs the monitor held. The waiter resumes only after the dialog call has
        		// returned.
        		lock.notify();
        	}
        	catch( Exception e ){}
        }
	}
}
