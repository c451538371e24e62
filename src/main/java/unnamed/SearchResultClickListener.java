/*
 * Opens BookTOC for a tapped search result, started from the search activity held by
 * resultsRunnable.task. The BookSelection at the tapped position supplies the book number and
 * matching page ids, sent with the book title and search text as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {
   private SearchResultsRunnable resultsRunnable;
   private final ArrayList results;
   private final String searchText;

   SearchResultClickListener(SearchResultsRunnable resultsRunnable, ArrayList results, String searchText) {
      this.resultsRunnable = resultsRunnable;
      this.results = results;
      this.searchText = searchText;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      BookSelection selection = (BookSelection)this.results.get(position);
      String resultPages = "";

      // comma-separated list of the matching pages
      for(Integer page : selection.pageIds) {
         // Pages 4, 9 and 12 give "4,9,12", and no pages give an empty string. The == check holds
         // only on the first pass, while resultPages is still the initial literal.
         resultPages = resultPages + (resultPages == ""?"":",") + page;
      }

      Intent intent = new Intent(this.resultsRunnable.task.search, BookTOC.class);
      intent.putExtra("bookTitle", BookDatabase.getBookTitle(selection.bookNo));
      intent.putExtra("bookID", selection.bookNo);
      intent.putExtra("Search", this.searchText);
      intent.putExtra("SearchResult", resultPages);
      this.resultsRunnable.task.search.startActivity(intent);
   }
}
