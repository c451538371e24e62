/*
 * Any button of the dialog cancels it, which also fires any cancel listener that dialog has, and
 * resets the static DownloadManager.paused flag that other download code shares.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncClearListCancelListener
  implements DialogInterface.OnClickListener
{
  private Sync sync;

  public SyncClearListCancelListener(Sync sync)
  {
    this.sync = sync;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Cancels the dialog, then clears DownloadManager.paused, whichever button was pressed.
    dialog.cancel();
    DownloadManager.paused = false;
  }
}
