/*
 * Dialog button handler that finishes the Sync activity whichever button was pressed, because it
 * never reads the which argument.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncFinishDialogListener implements DialogInterface.OnClickListener {

    private Sync sync;

    public SyncFinishDialogListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.sync.finish();
    }

}
