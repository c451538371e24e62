/*
 * Runs off the UI thread. It deletes the search book data, sets isDeletedSearchBook in the default
 * shared preferences, then dismisses the progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.preference.PreferenceManager;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class DeleteSearchBookThread extends Thread {
    private braneTorBooks books;
    private final ProgressDialog dialog;

    public DeleteSearchBookThread(braneTorBooks books, ProgressDialog dialog) {
        this.books = books;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            BookDatabase.deleteSearchBook();
        } catch (Exception e) {
        }
        // Each step has its own catch, so the flag is set and the dialog still closes even if the
        // delete throws.
        try {
            PreferenceManager.getDefaultSharedPreferences(braneTorBooks.getContext(this.books)).edit().putBoolean("isDeletedSearchBook", true).commit();
        } catch (Exception e) {
        }
        try {
            this.dialog.dismiss();
            return;
        } catch (Exception e) {
            return;
        }
    }
}
