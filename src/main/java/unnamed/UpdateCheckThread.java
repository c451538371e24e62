/*
 * Works with UpdateCheckTask, which reads the books field back through its owner reference; each
 * thread object runs the check at most once, since Thread.start allows only one start.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

// Checks storage off the UI thread and posts the update check when it is ready.
public final class UpdateCheckThread extends Thread
{
	final braneTorBooks books;

	public UpdateCheckThread( braneTorBooks books ){
		this.books = books;
	}

	@Override public final void run(){
		// If storage is not ready, nothing is posted and the update check never runs.
		if( BookUtils.isStorageReady( braneTorBooks.getContext(books) ) )
			braneTorBooks.getHandler().post( new UpdateCheckTask(this) );
	}
}
