/*
 * Converts the books ticked in a FullTextSearchScope into ids, hands them to FullTextSearch and
 * closes the scope screen. The static selectedIds list is emptied and refilled on each click, and
 * FullTextSearch.selectedBookIds refers to that same list.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearchScope;

public final class ScopeDoneClickListener implements View.OnClickListener {
   private FullTextSearchScope scope;

   public ScopeDoneClickListener(FullTextSearchScope searchScope) {
      this.scope = searchScope;
   }

   @Override
   public final void onClick(View v) {
      FullTextSearchScope.selectedIds.clear();

      for(BookItem item : FullTextSearchScope.getBooks(this.scope)) {
         if(item.selected) {
            if(item.volumeCount == 1) {
               FullTextSearchScope.selectedIds.add(Integer.valueOf(item.bookNo));
            } else {
               // multi-volume books occupy consecutive descending ids
               for(int volume = 0; volume < item.volumeCount; ++volume) {
                  // For example bookNo 120 with volumeCount 3 adds 120, 119 and 118; a count below
                  // 1 adds nothing.
                  FullTextSearchScope.selectedIds.add(Integer.valueOf(item.bookNo - volume));
               }
            }
         }
      }

      FullTextSearch.selectedBookIds = FullTextSearchScope.selectedIds;
      this.scope.finish();
   }
}
