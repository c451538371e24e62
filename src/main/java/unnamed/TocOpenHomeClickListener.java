/*
 * Click handler on the table of contents screen that goes back to the braneTorBooks home activity.
 * With FLAG_ACTIVITY_CLEAR_TOP, a home instance already in the task is brought forward and the
 * activities above it are closed, instead of a new home being stacked on top.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class TocOpenHomeClickListener implements View.OnClickListener {
   private BookTOC toc;

   public TocOpenHomeClickListener(BookTOC toc) {
      this.toc = toc;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(BookTOC.getActivity(this.toc), braneTorBooks.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The key is spelled "FirsRun" and the value is the string "false", not a boolean, so the
      // receiver must read it the same way.
      intent.putExtra("FirsRun", "false");
      this.toc.startActivity(intent);
   }
}
