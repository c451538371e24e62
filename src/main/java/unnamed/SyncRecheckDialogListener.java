package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncRecheckDialogListener implements DialogInterface.OnClickListener {

    private SyncProgressReporter reporter;

    public SyncRecheckDialogListener(SyncProgressReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Switches to the downloaded tab only while Sync has all rows selected and the downloading
        // tab is still selected. Otherwise nothing changes.
        if (Sync.isAllSelected(this.reporter.activity) &&
                this.reporter.activity.downloadingToggle.isChecked()) {
            this.reporter.activity.downloadedToggle.setChecked(true);
        }
    }

}
