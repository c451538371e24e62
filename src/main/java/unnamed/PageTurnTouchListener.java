/*
 * Advances its BookPage one page each time a touch ends: on ACTION_UP it increments pageId and
 * reloads through BookPage.loadPage. Returning false leaves the event to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class PageTurnTouchListener implements View.OnTouchListener {
   private BookPage page;

   public PageTurnTouchListener(BookPage page) {
      this.page = page;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_UP) {
         ++this.page.pageId;
         BookPage.loadPage(this.page, this.page.bookId, this.page.pageId);
      }

      return false;
   }
}
