package unnamed;

import android.content.DialogInterface;

final class ResetDownloadingListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Only clears the downloadRunning flag. The dialog itself is not touched here.
    BookUtils.downloadRunning = false;
  }
}
