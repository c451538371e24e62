/*
 * Leaves the reading page for the book's table of contents and hands over the book title, book id
 * and current page id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;

public final class BookPageTocClickListener implements View.OnClickListener {
	private BookPage page;
	public BookPageTocClickListener(BookPage page){
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		// The page id is also stored in the static BookTOC.pageId before launch.
		BookTOC.pageId = page.pageId;
		page.finish();

		Intent nextScreen =
				new Intent(page, BookTOC.class);
		// SINGLE_TOP makes an existing BookTOC at the top of the task receive this intent instead
		// of a new instance being created.
		nextScreen.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		nextScreen.putExtra("bookTitle", page.bookTitle);
		nextScreen.putExtra("bookID", page.bookId);
		nextScreen.putExtra("pageID", page.pageId);

		page.startActivity(nextScreen);
	}
}
