/*
 * On each click, passes the stored activity and the fixed string id "4952" to the static openBook;
 * the clicked view is not read.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class BookCategory4952ClickListener implements View.OnClickListener
{
	private braneTorBooks books;

	public BookCategory4952ClickListener(braneTorBooks books)
	{
		this.books = books;
	}

	@Override
	public final void onClick(View view)
	{
		braneTorBooks.openBook(this.books, "4952");
	}
}
