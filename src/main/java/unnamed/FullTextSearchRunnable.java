package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Runs a full text search and posts the results.
 *
 */
public final class FullTextSearchRunnable implements Runnable {
        
        /**
         * FullTextSearch instance.
         */
        final FullTextSearch search;
        
        /**
         * Search terms.
         */
        private final String query;
        
        /**
         * Upper-level handler.
         */
        private final Handler handler;
        
        /**
         * Constructor.
         *
         * @param srch The FullTextSearch instance
         * @param s The search terms
         * @param h The upper-level handler
         */
        public FullTextSearchRunnable(final FullTextSearch srch, final String s, final Handler h) {
            search = srch;
            query = s;
            handler = h;
        }
        
        /**
         * Hides the keyboard, searches and posts the results.
         */
        @Override
        public void run() {
            // The result list is captured before the search starts, so the results go to the view
            // that existed at that point.
            final ListView lstResult = (ListView) search.findViewById(R.id.lstResult);
            final InputMethodManager imm = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden first, so it is gone before the synchronous search below
            // holds this thread.
            imm.hideSoftInputFromWindow(((EditText) search.findViewById(R.id.txtSearch)).getWindowToken(), 0);
            // Do the actual search with the specified search terms.
            final ArrayList result = BookUtils.search(query, FullTextSearch.selectedBookIds, search, handler);
            final SearchResultsRunnable runnable = new SearchResultsRunnable(this, result, lstResult, query);
            // Results go back through the handler, so SearchResultsRunnable runs on that handler's
            // thread rather than this one.
            handler.post(runnable);
        }
    }
