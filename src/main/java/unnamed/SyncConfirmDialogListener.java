package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncConfirmDialogListener implements DialogInterface.OnClickListener {

    private Sync sync;

    public SyncConfirmDialogListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Resets the download manager, then checks the downloaded tab, which can fire its
        // checked-change listener.
        DownloadManager.reset();
        this.sync.downloadedToggle.setChecked(true);
    }

}
