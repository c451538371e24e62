package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

/**
 * Click handler that opens the about dialog from the book list.
 */
public final class BookListRefreshClickListener implements View.OnClickListener {
	private BookList list;
	public BookListRefreshClickListener(BookList bookList){
		this.list = bookList;
	}
	
	@Override
	public final void onClick(View v) {
		BookDatabase.showAboutDialog(BookList.getActivity(list));
	}
	
}
