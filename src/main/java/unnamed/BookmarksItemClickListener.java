/*
 * Opens the table of contents of the bookmarked book that was tapped, and marks the launch with a
 * "Bookmarks" extra of 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Bookmarks;

public final class BookmarksItemClickListener implements AdapterView.OnItemClickListener {
	private Bookmarks bookmarks;
	private final ArrayList items;

	public BookmarksItemClickListener(Bookmarks bookmarks, ArrayList items) {
		this.bookmarks = bookmarks;
		this.items = items;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Unlike the book list, the position indexes the items directly, so position 0 is the
		// first entry. The list is raw, and each entry is cast to BookSelection.
		BookSelection item = (BookSelection) items.get(position);
		int bookId = item.bookNo;

		Intent nextScreen = new Intent(bookmarks, BookTOC.class);
		// The title is read from BookDatabase by id rather than from the list entry.
		nextScreen.putExtra("bookTitle", BookDatabase.getBookTitle(bookId));
		nextScreen.putExtra("bookID", bookId);
		nextScreen.putExtra("Bookmarks", 1);

		bookmarks.startActivity(nextScreen);
    }
}
