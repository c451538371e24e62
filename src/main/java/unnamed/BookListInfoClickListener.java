/*
 * Opens the about dialog for the activity taken from the stored BookList on every click; the
 * clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

/**
 * Click handler that opens the about dialog from the book list.
 */
public final class BookListInfoClickListener implements View.OnClickListener {
	private BookList list;
	public BookListInfoClickListener(BookList bookList){
		this.list = bookList;
	}
	
	@Override
	public final void onClick(View v) {
		BookDatabase.showAboutDialog(BookList.getActivity(list));
	}
	
}
