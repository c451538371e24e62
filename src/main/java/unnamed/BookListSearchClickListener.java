/*
 * Click handler that hides the soft keyboard using the clicked view's window token and then calls
 * BookList.refreshBooks on the list it was given at construction.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

public final class BookListSearchClickListener implements View.OnClickListener
{
	private BookList list;

	public BookListSearchClickListener( BookList bookList ){
		list = bookList;
	}

	@Override public final void onClick( View v ) {
        // Hide the keyboard, then reload the list with the text in the search field
        ( (InputMethodManager)list.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) ).hideSoftInputFromWindow( v.getWindowToken(), 0 );
        BookList.refreshBooks(list);
	}
}
