package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Only cancels the dialog, which also fires any cancel listener set on it.
    paramDialogInterface.cancel();
  }
}
