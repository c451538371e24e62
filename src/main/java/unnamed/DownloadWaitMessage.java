/*
 * Shows download progress on the task's braneTorBooks activity, naming the book by its title from
 * BookDatabase. It then wakes one thread waiting on the shared lock.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class DownloadWaitMessage implements Runnable
{
	private BookDownloadTask owner;
	private final int id;
	private final Object lock;

	DownloadWaitMessage( BookDownloadTask task, int bookId, Object lock ){
		owner = task;
		id = bookId;
		this.lock = lock;
	}

	@Override public final void run(){
        braneTorBooks.showDownloadProgress( owner.books, owner.books.getString(R.string.DownloadingBookWait) + " (" + BookDatabase.getBookTitle(id) + ")");
        synchronized(lock)
        {
        	try{
        		// Called inside synchronized because notify requires the monitor. The waiter
        		// continues only after the progress call has returned.
        		lock.notify();
        	}
        	catch( Exception e ){}
        }
	}
}
