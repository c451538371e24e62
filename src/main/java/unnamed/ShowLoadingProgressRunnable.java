/*
 * PageLoadTask posts this before the page is fetched. It makes the page's loading progress view
 * visible, reaching the page through the holder's pageRef.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class ShowLoadingProgressRunnable implements Runnable
{
	private PageHolder owner;
	private final PageState info;

	public ShowLoadingProgressRunnable( PageHolder holder, PageState pageState ){
		owner = holder;
		info = pageState;
	}

	@Override public final void run() {
		// Touches a view, so this must be posted to the UI thread.
		BookPage.getLoadingProgress(owner.pageRef.page).setVisibility( View.VISIBLE );
	}
}
