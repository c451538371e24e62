/*
 * Shows an app-update alert on the given context when run, so it can be handed to anything that
 * takes a Runnable.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class AppUpdatePrompt implements Runnable {
    private final Context context;

    AppUpdatePrompt(final braneTorBooks books) {
        super();
        this.context = books;
    }

    public final void run() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
        alertDialogBuilder.setMessage(R.string.AppUpdateMsg);
        alertDialogBuilder.setTitle(R.string.AppUpdateTitle);
        // The dialog is not cancellable, so back or an outside tap can't close it; the user must
        // pick No-later, which only closes it, or Yes, which LanguageLinkListener handles.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(R.string.NoLater, null);
        alertDialogBuilder.setPositiveButton(R.string.Yes, new LanguageLinkListener(this, this.context));
        alertDialogBuilder.show();
    }
}
