/*
 * Sends the user from the book list back to the braneTorBooks activity when the home view is
 * clicked, and passes the "FirsRun" extra as "false".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class BookListHomeClickListener implements View.OnClickListener {
	private BookList list;
	public BookListHomeClickListener(BookList bookList){
		this.list = bookList;
	}
	
	@Override
	public final void onClick(View v) {
		Intent nextScreen;

		nextScreen = new Intent(BookList.getActivity(list), braneTorBooks.class);
		// setFlags replaces any existing flags. CLEAR_TOP finishes the activities above an
		// existing braneTorBooks in the task, the book list included.
		nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		nextScreen.putExtra("FirsRun", "false");
		
		list.startActivity(nextScreen);
	}
}
