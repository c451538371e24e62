/*
 * Keeps the braneTorBooks screen it was built with and, on any click, passes it with a constant id
 * to braneTorBooks.openBook.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class BookCategory4948ClickListener implements android.view.View.OnClickListener
{
	private braneTorBooks books;

	public BookCategory4948ClickListener( braneTorBooks books ){
		this.books = books;
	}

	@Override public final void onClick( View v ){
        // Always opens this one fixed book id, passed as a string.
        braneTorBooks.openBook( books, "4948" );
	}
}
