/*
 * Shows a progress dialog naming the book being downloaded, with the wait text followed by the
 * book title in parentheses. It then wakes one thread waiting on the shared lock.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class DownloadWaitRunnable implements Runnable {
	private BookLoadRunnable task;
	private final int bookNo;
	private final Object lock;

	DownloadWaitRunnable(BookLoadRunnable task, int bookId, Object lock) {
		this.task = task;
		this.bookNo = bookId;
		this.lock = lock;
	}

	@Override
	public void run() {
		BookList.showProgressDialog(task.owner.bookList,task.owner.bookList
				.getString(R.string.DownloadingBookWait) + " ("
				+ BookDatabase.getBookTitle(bookNo) + ")");
		// notify needs the lock's monitor, hence the synchronized block. A waiting thread resumes
		// only after the dialog call has returned.
		synchronized (lock) {
			try {
				lock.notify();
			} catch (Exception notifyEx) {
			}
		}
	}
}
