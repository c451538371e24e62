/*
 * Sets a progress dialog to progress as a percentage of total when run, so it can be posted to a
 * Handler, as DownloadManager does.
 */
package unnamed;

import android.app.ProgressDialog;

final class ProgressUpdater implements Runnable {
    private final ProgressDialog dialog;
    private final int progress;
    private final int total;

    ProgressUpdater(final ProgressDialog dialog, final int progress, final int total) {
        super();
        this.dialog = dialog;
        this.progress = progress;
        this.total = total;
    }

    public final void run() {
        // 100L keeps the multiply in long; for example, 512 of 2048 gives 25.
        this.dialog.setProgress((int) (this.progress * 100L / this.total));
    }
}
