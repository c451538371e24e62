/*
 * Click handler on a BookPage. The new state comes from BookDatabase.toggleBookmark for the page's
 * book and page ids. The bookmark button is hidden first, then the matching animation is started
 * on it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

// Toggles the bookmark of the current page and animates the bookmark indicator accordingly.
public final class BookmarkToggleListener implements View.OnClickListener
{
	private BookPage page;

	public BookmarkToggleListener( BookPage bookPage ){
		page = bookPage;
	}

	@Override public final void onClick( View v ){
		// The returned flag is taken as the new state: true plays bookmark_in, false plays
		// bookmark_out.
		boolean bookmarked = BookDatabase.toggleBookmark( page.bookId, page.pageId, true );
		BookPage.getBookmarkActiveButton(page).setVisibility( View.INVISIBLE );
		if( bookmarked ){
			Animation anim = AnimationUtils.loadAnimation( page, R.anim.bookmark_in );
	        // reset rewinds the loaded animation and clearAnimation drops one still running. Rapid
	        // clicks therefore start each animation from its beginning.
	        anim.reset();
	        BookPage.getBookmarkActiveButton(page).clearAnimation();
	        BookPage.getBookmarkActiveButton(page).startAnimation( anim );
		}
		else{
			Animation anim = AnimationUtils.loadAnimation( page, R.anim.bookmark_out );
	        anim.reset();
	        BookPage.getBookmarkActiveButton(page).clearAnimation();
	        BookPage.getBookmarkActiveButton(page).startAnimation( anim );
		}
	}
}
