/*
 * Handles a tap on a book row. A single-volume book that is downloaded and not locked opens its
 * table of contents at once. Any other single-volume book goes to a BookLoadRunnable on a new
 * thread. A book whose volume count is not 1 opens SubBookList with its title and author.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

public final class BookListItemClickListener implements AdapterView.OnItemClickListener {
    BookList bookList;
    public BookListItemClickListener(BookList bookList){
    	this.bookList = bookList;
    }

	@Override
	public final void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {

		// The adapter position is shifted down by one, so tapping position 1 reads index 0 of the
		// book list.
		final BookItem item = (BookItem) BookList.getBooks(bookList).get(position
				- 1);
		final int bookNo = item.bookNo;
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.book_list_row_imgDownload);
		final TextView titleView = (TextView) view
				.findViewById(R.id.book_list_row_txtBookName);

		// Any count other than 1, including 0, takes the SubBookList branch.
		if (item.volumeCount == 1) {
			if (BookUtils.isBookDownloaded(bookNo) && !BookUtils.isBookLocked(bookNo)) {
				BookList.openBookTOC(bookList, item.bookName,
						bookNo);
				return;
			}

			// The load runs off the UI thread, and the row's icon and title views are passed in
			// for its later updates.
			Thread updateThread = new Thread(new BookLoadRunnable(this,
					bookNo, imageView, titleView, item));
			updateThread.start();
		} else {
			Intent nextScreen = new Intent(BookList.getActivity(bookList),
					SubBookList.class);
			nextScreen.putExtra("bookTitle", item.bookName);
			nextScreen.putExtra("bookAuthor", item.author);
			
			bookList.startActivity(nextScreen);
		}
	}
}
