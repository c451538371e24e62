package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class CancelSyncListener
  implements DialogInterface.OnClickListener
{
  private Sync sync;

  public CancelSyncListener(Sync paramSync)
  {
    this.sync = paramSync;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Cancels the dialog, then clears DownloadManager.paused, whichever button was pressed.
    paramDialogInterface.cancel();
    DownloadManager.paused = false;
  }
}
