/*
 * Editor-action handler for the BookList search field that runs for any action id or key event. It
 * hides the keyboard using the search field's own window token rather than the token of the view
 * that sent the event.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

// Reloads the book list with the search text when the editor action fires.
public final class BookListSearchEditorListener implements TextView.OnEditorActionListener
{
	private BookList list;
	
	public BookListSearchEditorListener( BookList bookList ){
		list = bookList;
	}
	
	@Override public final boolean onEditorAction( TextView v, int actionId, KeyEvent event ){
		// Hide the keyboard
		( (InputMethodManager)list.getSystemService(Context.INPUT_METHOD_SERVICE) ).hideSoftInputFromWindow( BookList.getSearchField(list).getWindowToken(), 0 );
		BookList.refreshBooks(list);
		// Returning false reports the action as not consumed, so the TextView still performs its
		// default handling for it.
		return false;
	}
}
