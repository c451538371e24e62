package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearchScope;

public final class ScopeBackClickListener implements View.OnClickListener {
   private FullTextSearchScope scope;

   public ScopeBackClickListener(FullTextSearchScope searchScope) {
      this.scope = searchScope;
   }

   @Override
   public final void onClick(View v) {
      // The back control only shows the about dialog.
      BookDatabase.showAboutDialog(this.scope);
   }
}
