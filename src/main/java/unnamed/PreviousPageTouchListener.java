package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class PreviousPageTouchListener implements View.OnTouchListener {
    private BookPage page;

    public PreviousPageTouchListener(BookPage page) {
        this.page = page;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The page changes once per tap, on ACTION_UP. Returning false leaves the event
        // unconsumed for other handlers.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.page.pageId--;
            BookPage.loadPage(this.page, this.page.bookId, this.page.pageId);
        }
        return false;
    }
}
