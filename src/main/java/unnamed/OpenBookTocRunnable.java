/*
 * Runnable that opens BookTOC for one book. It uses the activity held by the BookDownloadTask both
 * as the Intent context and to start the activity, and passes the book's title and its int id as
 * extras.
 */
package unnamed;

import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

final class OpenBookTocRunnable implements Runnable
{
	private final int bookId;

	private BookDownloadTask holder;

	OpenBookTocRunnable(BookDownloadTask holder, int bookId)
	{
		this.holder = holder;
		this.bookId = bookId;
	}

	@Override
	public final void run()
	{
		Intent intent = new Intent(braneTorBooks.getContext(this.holder.books), BookTOC.class);
		intent.putExtra("bookTitle", BookDatabase.getBookTitle(this.bookId));
		intent.putExtra("bookID", this.bookId);
		this.holder.books.startActivity(intent);
	}
}
