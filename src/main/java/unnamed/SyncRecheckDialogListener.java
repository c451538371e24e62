package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncRecheckDialogListener implements DialogInterface.OnClickListener {

    private SyncProgressReporter holder;

    public SyncRecheckDialogListener(SyncProgressReporter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Switches to the downloaded tab only while Sync is busy and the downloading tab is still
        // selected. Otherwise nothing changes.
        if (Sync.isBusy(this.holder.activity) &&
                this.holder.activity.downloadingToggle.isChecked()) {
            this.holder.activity.downloadedToggle.setChecked(true);
        }
    }

}
