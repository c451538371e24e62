/*
 * Loads a BookTOC screen's search matches and shows them: the first run asks
 * BookDatabase.searchPages and caches the list on the activity, every run passes the cached list
 * to setTocEntries, and the adapter is then set through TocAdapterSetter on the activity's
 * handler.
 */
package unnamed;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;

public final class TocSearchLoadRunnable implements Runnable {
    final BookTOC toc;

    public TocSearchLoadRunnable(BookTOC toc) {
        this.toc = toc;
    }

    @Override
    public final void run() {
        // Null means the results were never loaded. Once set, later runs reuse them without
        // searching again.
        if (BookTOC.getSearchResults(this.toc) == null) {
            // An empty list is stored first so the results are non-null while searchPages runs.
            BookTOC.setSearchResults(this.toc, new ArrayList());
            // The intent must carry extras, since getExtras() is dereferenced directly.
            String search = this.toc.getIntent().getExtras().getString("Search");
            String searchResult = this.toc.getIntent().getExtras().getString("SearchResult");
            // Arguments go in as book id, then the SearchResult extra, then the Search extra.
            BookTOC.setSearchResults(this.toc, BookDatabase.searchPages(BookTOC.getBookId(this.toc), searchResult, search));
        }
        BookTOC.setTocEntries(this.toc, BookTOC.getSearchResults(this.toc));
        // Adapter setup is posted to the activity's handler instead of running on this thread.
        BookTOC.getHandler(this.toc).post(new TocAdapterSetter(this));
    }
}
