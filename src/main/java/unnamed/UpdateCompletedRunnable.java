package unnamed;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Called when the update has been completed.
 *
 */
final class UpdateCompletedRunnable implements Runnable {
    
    /**
     * Parent.
     */
    private CatalogueUpdateRunnable owner;

    /**
     * Context.
     */
    private final Context context;

    /**
     * New version.
     */
    private final float ver;
    
    /**
     * Constructor.
     *
     * @param owner A reverse pointer back to the owner
     * @param context The Context
     * @param version The new version
     */
    UpdateCompletedRunnable(final CatalogueUpdateRunnable owner, final Context context, final float version) {
        this.owner = owner;
        this.context = context;
        ver = version;
    }

    /**
     * Stores the new version and displays a toast confirming that the update is complete; refreshes the
     * braneTorBooks main activity if that is the context and it is not finishing.
     */
    @Override
    public void run() {
        // Drops the cached book names, so BookDatabase.bookNames reads as null until something
        // sets it again.
        BookDatabase.bookNames = null;
        // commit writes synchronously, so the new version is stored before the toast and the
        // refresh.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(Constants.VersionKeys.localVersionKey, ver).commit();
        Toast.makeText(context, context.getString(R.string.BookListUpdateCompleted), Toast.LENGTH_SHORT).show();
        try {
            // The Activity cast happens before the instanceof test. A non-Activity context throws
            // here, and the catch skips the refresh.
            if (!(((Activity) context).isFinishing()) && (context instanceof braneTorBooks)) {
                ((braneTorBooks) context).updateVersionText();
            }
        } catch (final Exception ex) {
            // empty catch block
        }
    }
}
