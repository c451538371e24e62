/*
 * Any click, whatever view it came from, calls the static BookTOC.showBookmarks with the TOC
 * screen kept from construction.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;

/**
 * Click handler that shows the bookmarks, or the search results, on the TOC screen.
 */
public final class BookTOCBookmarksClickListener implements View.OnClickListener {
	private BookTOC toc;
	public BookTOCBookmarksClickListener(BookTOC toc){
		this.toc = toc;
	}
	
	@Override
	public final void onClick(View v) {
		BookTOC.showBookmarks(toc);
    }
}
