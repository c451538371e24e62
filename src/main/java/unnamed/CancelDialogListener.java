/*
 * Dialog button listener that cancels the dialog it was clicked in, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
