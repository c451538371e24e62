/*
 * Opens the book with id "4956" through braneTorBooks.openBook on the activity given at
 * construction, each time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class OpenBookClickListener implements View.OnClickListener {
   private braneTorBooks activity;

   public OpenBookClickListener(braneTorBooks books) {
      this.activity = books;
   }

   @Override
   public final void onClick(View v) {
      braneTorBooks.openBook(this.activity, "4956");
   }
}
