/*
 * Updates the shared search dialog when run, naming the book being searched and moving the bar to
 * the given progress.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class SearchProgressUpdater implements Runnable {
    private final FullTextSearch search;
    private final Integer bookNo;
    private final int progress;

    SearchProgressUpdater(final FullTextSearch fullTextSearch, final Integer bookNo, final int progress) {
        super();
        this.search = fullTextSearch;
        this.bookNo = bookNo;
        this.progress = progress;
    }

    public final void run() {
        // The title of the book being searched is shown in the message.
        BookUtils.progressDialog.setMessage(this.search.getString(R.string.Searching) + " (" + BookDatabase.getBookTitle(this.bookNo.intValue()) + ")");
        // progress counts books against the max of bookIds.size() set by SearchDialogStarter, for
        // example 3 of 10; bookNo must be non-null, since it is unboxed above.
        BookUtils.progressDialog.setProgress(this.progress);
    }
}
