package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Updates the shared search dialog. It must run after SearchDialogStarter has created it.
 */
final class SearchProgressUpdater implements Runnable {
    private final FullTextSearch search;
    private final Integer count;
    private final int progress;

    SearchProgressUpdater(final FullTextSearch fullTextSearch, final Integer count, final int progress) {
        super();
        this.search = fullTextSearch;
        this.count = count;
        this.progress = progress;
    }

    public final void run() {
        // count is a book number, and its title is shown in the message.
        BookUtils.progressDialog.setMessage(this.search.getString(R.string.Searching) + " (" + BookDatabase.getBookTitle(this.count.intValue()) + ")");
        BookUtils.progressDialog.setProgress(this.progress);
    }
}
