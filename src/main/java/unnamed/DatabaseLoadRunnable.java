package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

final class DatabaseLoadRunnable implements Runnable {
    private final Context context;
    private final ProgressDialog dialog;
    private final float version;

    DatabaseLoadRunnable(Context paramContext, ProgressDialog paramProgressDialog, float paramFloat) {
        this.context = paramContext;
        this.dialog = paramProgressDialog;
        this.version = paramFloat;
    }

    @Override
    public final void run() {
        // Set before the update starts, so other code can see a download is running.
        BookUtils.downloadRunning = true;
        boolean bool = BookDatabase.updateBookList(this.context, this.dialog);
        // The dialog closes whether or not the update succeeded. The completion step is posted
        // only on success.
        this.dialog.dismiss();
        if (bool) {
            BookDatabase.handler.post(new UpdateCompletedRunnable(this, this.context, this.version));
        }
    }
}
