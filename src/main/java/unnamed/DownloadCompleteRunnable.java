/*
 * Completes a book download in its list row. The icon shows the ok image and stops animating, the
 * book leaves the DownloadManager queue, the title turns black, and the book's table of contents
 * opens.
 */
package unnamed;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class DownloadCompleteRunnable implements Runnable {
	private BookLoadRunnable task;
	private final ImageView imageView;
	private final int bookNo;
	private final TextView titleView;
	private final BookItem item;

	DownloadCompleteRunnable(BookLoadRunnable task, ImageView imageView,
			int bookNo, TextView titleView, BookItem item) {
		this.task = task;
		this.imageView = imageView;
		this.bookNo = bookNo;
		this.titleView = titleView;
		this.item = item;
	}

	@Override
	public void run() {
		imageView.setImageResource(R.drawable.ok);
		imageView.clearAnimation();
		DownloadManager.dequeue(bookNo);
		titleView.setTextColor(Color.BLACK);
		// The list activity is reached through the task's owner listener.
		BookList.openBookTOC(task.owner.bookList, item.bookName, bookNo);
    }

}
