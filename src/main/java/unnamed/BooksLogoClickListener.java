/*
 * Only the activity is kept. Its Context is looked up through the static braneTorBooks.getContext
 * at each click rather than cached at construction.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

/**
 * Any click starts an update check through BookDatabase, using the activity's context.
 */
public final class BooksLogoClickListener implements View.OnClickListener
{
	private braneTorBooks books;

	public BooksLogoClickListener(braneTorBooks books)
	{
		this.books = books;
	}

	@Override
	public final void onClick(View v)
	{
		BookDatabase.checkForUpdates(braneTorBooks.getContext(this.books));

	}
}
