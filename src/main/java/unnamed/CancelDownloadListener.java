/*
 * Clears the shared BookUtils.downloadRunning flag whenever the dialog it listens to is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnCancelListener {
   @Override
   public final void onCancel(DialogInterface dialog) {
      BookUtils.downloadRunning = false;
   }
}
