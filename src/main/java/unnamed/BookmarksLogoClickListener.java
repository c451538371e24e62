/*
 * Every click, whatever view it came from, passes the Bookmarks activity kept from construction to
 * BookDatabase.showAboutDialog, which uses it as its context.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Bookmarks;

/**
 * Click handler that opens the about dialog from bookmarks.
 */
public final class BookmarksLogoClickListener implements View.OnClickListener {
	private Bookmarks bookmarks;
	public BookmarksLogoClickListener(Bookmarks bookmarks){
		this.bookmarks = bookmarks;
	}
	
	@Override
	public final void onClick(View v) {
		BookDatabase.showAboutDialog(bookmarks);
	}
	
}
