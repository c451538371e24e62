/*
 * Dismisses the progress dialog held in the static BookList.progressDialog field when run.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

final class DismissDialogRunnable implements Runnable {
    private BookLoadRunnable task;

	DismissDialogRunnable(BookLoadRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		BookList.progressDialog.dismiss();
    }
}
