/*
 * Blocks while BookDatabase.updateBookList runs, then dismisses its dialog. When the update
 * succeeds, it posts UpdateCompletedRunnable to BookDatabase.handler with the same context and
 * version, so the follow-up runs on that handler's thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

final class CatalogueUpdateRunnable implements Runnable {
    private final Context context;
    private final ProgressDialog dialog;
    /**
     * Not used by the update itself; it is only passed on to UpdateCompletedRunnable.
     */
    private final float version;

    CatalogueUpdateRunnable(Context context, ProgressDialog dialog, float version) {
        this.context = context;
        this.dialog = dialog;
        this.version = version;
    }

    @Override
    public final void run() {
        // Set before the update starts, so other code can see a download is running.
        BookUtils.downloadRunning = true;
        boolean updated = BookDatabase.updateBookList(this.context, this.dialog);
        // The dialog closes whether or not the update succeeded. The completion step is posted
        // only on success.
        this.dialog.dismiss();
        if (updated) {
            BookDatabase.handler.post(new UpdateCompletedRunnable(this, this.context, this.version));
        }
    }
}
