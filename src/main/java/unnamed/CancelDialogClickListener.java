package unnamed;

import android.content.DialogInterface;

/**
 * Handler for the "Cancel" button which, when tapped, just cancels the dialog.
 *
 */
final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    
    /**
     * Constructor.
     */
    CancelDialogClickListener() {
        // empty
    }
    
    /**
     * Cancels the dialog.
     *
     * @param dialog The dialog box
     * @param w The button clicked
     */
    @Override
    public void onClick(final DialogInterface dialog, final int w) {
        // Unlike dismiss, cancel also triggers the dialog's cancel listener before closing it.
        dialog.cancel();
    }
}
