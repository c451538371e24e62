/*
 * Finishes the Sync activity when the dialog it is attached to is cancelled, for example by the
 * back key.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncCancelListener implements DialogInterface.OnCancelListener {

    private Sync sync;

    public SyncCancelListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onCancel(DialogInterface d) {
        this.sync.finish();
    }

}
