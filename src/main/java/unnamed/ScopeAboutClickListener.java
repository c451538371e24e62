/*
 * Holds the FullTextSearchScope activity from construction and hands it to
 * BookDatabase.showAboutDialog as the dialog's context, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearchScope;

public final class ScopeAboutClickListener implements View.OnClickListener {
   private FullTextSearchScope scope;

   public ScopeAboutClickListener(FullTextSearchScope searchScope) {
      this.scope = searchScope;
   }

   @Override
   public final void onClick(View v) {
      // The logo only shows the about dialog.
      BookDatabase.showAboutDialog(this.scope);
   }
}
