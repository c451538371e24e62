/*
 * Every touch goes to its own BookPageTouchListener built for the same page, and that listener's
 * result is returned as is. Returning true tells Android the event was consumed; false leaves it
 * to the scroll view, which then scrolls.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

/**
 * Touches on the page's scroll view: it scrolls, and a short tap toggles the controls, as
 * BookPageTouchListener does for the background.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    private final BookPageTouchListener tapListener;

    public ScrollTouchListener(BookPage page) {
        this.tapListener = new BookPageTouchListener(page);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return tapListener.onTouch(view, event);
    }
}
