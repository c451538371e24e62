package unnamed;

import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.util.Log;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class SplashThread extends Thread {
    private final ProgressDialog dialog;
    private braneTorBooks books;
    
    public SplashThread(braneTorBooks paramBooks, ProgressDialog dialog){
        this.books = paramBooks;
        this.dialog = dialog;
    }

    @Override
    public final void run(){
        // The 3 s wait runs first. Each later step swallows its own failure, so the dialog is
        // still dismissed even if preparing the database or saving FirstRunApp fails.
        Log.e("ttt", "ttt");
        try {
            sleep(3000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            BookDatabase.prepareDatabase();
        } catch (Exception localException2) {
        }
        try {
            PreferenceManager.getDefaultSharedPreferences(braneTorBooks.getContext(books)).edit().putBoolean("FirstRunApp", false).commit();
        } catch (Exception localException3) {
        }
        try {
            this.dialog.dismiss();
        } catch (Exception localException4) {
        }
    }
}
