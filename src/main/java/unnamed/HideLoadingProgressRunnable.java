/*
 * PageLoadTask posts this to the page's handler after the content update, and only for a justified
 * page with a non-empty footnote. It reaches the page through the holder's bookPageHolder.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class HideLoadingProgressRunnable implements Runnable {
    private PageHolder owner;
    private final PageState state;

    public HideLoadingProgressRunnable(PageHolder holder, PageState pageState) {
        this.owner = holder;
        this.state = pageState;
    }

    @Override
    public final void run() {
        // setFootnote returns at once for a null footnote, so the footnote is left as it is.
        BookPageHolder bookPageHolder = this.owner.bookPageHolder;
        bookPageHolder.page.setFootnote(null);
        // INVISIBLE hides the progress view but keeps its layout space.
        BookPage.getLoadingProgress(bookPageHolder.page).setVisibility(View.INVISIBLE);
    }
}
