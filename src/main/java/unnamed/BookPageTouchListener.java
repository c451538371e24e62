/*
 * Turns a short tap on the page into a toggle of the page controls. ACTION_DOWN stores the touch
 * time and position in the fields, and the matching ACTION_UP compares against them. Every event
 * is first passed to the view's own handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class BookPageTouchListener implements View.OnTouchListener {
    private BookPage page;
	private int downX;
	private int downY;
	private long downTime;

	public BookPageTouchListener(BookPage page) {
		this.page = page;
		downX = 0;
		downY = 0;
		downTime = 0;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Forwarding first keeps the view's own touch handling in place.
		view.onTouchEvent(event);

		try {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downTime = event.getEventTime();
				downX = (int) event.getX();
				downY = (int) event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int duration = (int) (event.getEventTime() - downTime);
				int screenHeight = 0;
				screenHeight = page.getWindow().getWindowManager()
						.getDefaultDisplay().getHeight();
				
				if (Math.abs((int) event.getY() - downY) < (screenHeight / 10)) {
					int xDiff = (int) event.getX() - downX;
					int yDiff = (int) event.getY() - downY;

					// A tap means under 10 pixels of movement on each axis within 500 ms. For
					// example, down at (100, 200) at 1000 ms and up at (105, 204) at 1300 ms gives
					// 5, 4 and 300, so the controls toggle.
					if (Math.abs(xDiff) < 10 && Math.abs(yDiff) < 10 && duration < 500) {
						// The home button's visibility decides whether the controls are hidden or
						// shown.
						if (BookPage.getHomeButton(page).getVisibility() == View.VISIBLE) {
							BookPage.hideControls(page);
						} else {
							BookPage.showControls(page);
						}
					}
				}
			}
		} catch (Exception invalidEx) {
			invalidEx.printStackTrace();
		}

		// Returns true so the event counts as consumed.
		return true;
    }
}
