package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class PreviousPageTouchListener implements View.OnTouchListener {
    private BookPage page;

    public PreviousPageTouchListener(BookPage paramBookPage) {
        this.page = paramBookPage;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Action 1 is ACTION_UP, so the page changes once per tap. Returning false leaves the
        // event unconsumed for other handlers.
        if (paramMotionEvent.getAction() == 1) {
            this.page.pageId--;
            BookPage.loadPage(this.page, this.page.bookId, this.page.pageId);
        }
        return false;
    }
}
