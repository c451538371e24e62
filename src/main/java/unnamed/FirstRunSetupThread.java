/*
 * A Thread for the first launch: after a fixed pause it prepares the book database, stores
 * FirstRunApp as false in the default shared preferences, and closes the dialog it was given. Each
 * step depends only on the one before finishing, not on its success.
 */
package unnamed;

import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.util.Log;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class FirstRunSetupThread extends Thread {
    private final ProgressDialog dialog;
    private braneTorBooks books;
    
    public FirstRunSetupThread(braneTorBooks books, ProgressDialog dialog){
        this.books = books;
        this.dialog = dialog;
    }

    @Override
    public final void run(){
        // The 3 s wait runs first. Each later step swallows its own failure, so the dialog is
        // still dismissed even if preparing the database or saving FirstRunApp fails.
        Log.e("ttt", "ttt");
        try {
            // An interrupt only cuts the pause short; the setup steps below still run.
            sleep(3000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            BookDatabase.prepareDatabase();
        } catch (Exception e) {
        }
        try {
            // commit writes synchronously, and it blocks this thread, not the thread that started
            // it.
            PreferenceManager.getDefaultSharedPreferences(braneTorBooks.getContext(books)).edit().putBoolean("FirstRunApp", false).commit();
        } catch (Exception e) {
        }
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
