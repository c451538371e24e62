package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 *
 */
final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    
    /**
     * Constructor.
     */
    DismissDialogClickListener() {
        // empty
    }
    
    /**
     * Dismisses the dialog.
     *
     * @param dialog Dialog box
     * @param w Button clicked
     */
    @Override
    public void onClick(final DialogInterface dialog, final int w) {
        // Closes the dialog without triggering its cancel listener, unlike
        // CancelDialogClickListener.
        dialog.dismiss();
    }
}
