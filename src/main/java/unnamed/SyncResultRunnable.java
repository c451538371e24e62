/*
 * Runs on the UI thread after a Sync query. It shows the loaded books in a new
 * SyncBookListAdapter, writes the result count and closes the wait dialog.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class SyncResultRunnable implements Runnable {

    private SyncQueryRunnable task;

    SyncResultRunnable(SyncQueryRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Sync.getBookList(this.task.sync).setAdapter(
                new SyncBookListAdapter(Sync.getBooks(this.task.sync),
                        Sync.getActivity(this.task.sync), false));
        // show result count
        String count = HtmlTextFormatter.toArabicDigits(Integer.toString(Sync.getBooks(this.task.sync).size()));
        // The count, turned into digits by toArabicDigits, fills the placeholder in the
        // ResultCount format string.
        String text = String.format(Sync.getActivity(this.task.sync).getString(R.string.ResultCount), count);
        Sync.getResultCount(this.task.sync).setText(text);
        // The wait dialog closes only after the list and the count are set.
        BookDatabase.dismissWaitDialog();
    }

}
