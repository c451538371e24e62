/*
 * Shows full-text search results. It sets the result count label, fills the list through a
 * SearchResultListAdapter and attaches a click listener built over the same results.
 */
package unnamed;

import android.widget.ListView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class SearchResultsRunnable implements Runnable {
    final FullTextSearchRunnable task;
    private final ArrayList results;
	private final ListView listView;
	private final String query;

	SearchResultsRunnable(FullTextSearchRunnable task,
			ArrayList results, ListView listView, String query) {
		this.task = task;
		this.results = results;
		this.listView = listView;
		this.query = query;
	}

	@Override
	public void run() {
		// The size goes through toArabicDigits before it is formatted into the ResultCount string.
		// For example, 12 results turn the string "12" into the converted digits first.
		FullTextSearch.getResultCountView(task.search)
				.setText(String.format(task.search.getString(
						R.string.ResultCount),
						HtmlTextFormatter.toArabicDigits(Integer.toString(results
								.size()))));

		listView.setAdapter(new SearchResultListAdapter(task.search,
				android.R.layout.simple_list_item_1, R.id.SBLtxtTitle,
				results));
		// The listener receives the same results list the adapter shows, together with the query.
		listView.setOnItemClickListener(new SearchResultClickListener(this,
				results, query));
    }
}
