/*
 * Toggles the bookmark on the current page, then animates the active-bookmark button in or out
 * according to the result of the toggle.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

public final class BookPageBookmarkClickListener implements View.OnClickListener {
	private BookPage page;
	public BookPageBookmarkClickListener(BookPage page){
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		// toggleBookmark returns whether the page ends up bookmarked. The button is made visible
		// in both cases, so the out animation can be seen while it plays.
		boolean isFlagged = BookDatabase.toggleBookmark(page.bookId, page.pageId, true);
		BookPage.getBookmarkActiveButton(page).setVisibility(View.VISIBLE);

		if (isFlagged) {
			Animation animInLeft =
					AnimationUtils.loadAnimation(page, R.anim.bookmark_in);
			animInLeft.reset();
			// clearAnimation stops any animation still running, so repeated taps restart from the
			// first frame.
			BookPage.getBookmarkActiveButton(page).clearAnimation();
			BookPage.getBookmarkActiveButton(page).startAnimation(animInLeft);
		} else {
			Animation animOutLeft =
					AnimationUtils.loadAnimation(page, R.anim.bookmark_out);
			animOutLeft.reset();
			BookPage.getBookmarkActiveButton(page).clearAnimation();
			BookPage.getBookmarkActiveButton(page).startAnimation(animOutLeft);
		}
	}
}
