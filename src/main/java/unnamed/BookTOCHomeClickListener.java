package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;

/**
 * Click handler that returns the TOC screen to home.
 */
public final class BookTOCHomeClickListener implements View.OnClickListener {
	private BookTOC toc;
	public BookTOCHomeClickListener(BookTOC toc){
		this.toc = toc;
	}
	
	@Override
	public final void onClick(View v) {
		BookTOC.showBookmarks(toc);
    }
}
