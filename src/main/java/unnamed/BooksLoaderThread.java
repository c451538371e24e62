package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

// Checks storage off the UI thread and posts the init task when it is ready.
public final class BooksLoaderThread extends Thread
{
	final braneTorBooks books;

	public BooksLoaderThread( braneTorBooks books ){
		this.books = books;
	}

	@Override public final void run(){
		// If storage is not ready, nothing is posted and the init task never runs.
		if( BookUtils.isStorageReady( braneTorBooks.getContext(books) ) )
			braneTorBooks.getHandler().post( new ActivityInitTask(this) );
	}
}
