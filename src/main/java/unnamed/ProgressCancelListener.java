/*
 * Any button clears the static BookUtils.downloadRunning, which CatalogueUpdateRunnable sets, so
 * every running download reads the change; the activity argument is not stored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel button of the BookList and SubBookList download dialogs. It clears the flag that
 * DownloadManager.downloadBook polls, so the download stops; the dialog closes itself.
 */
public final class ProgressCancelListener implements DialogInterface.OnClickListener {

    public ProgressCancelListener(Activity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BookUtils.downloadRunning = false;
    }
}
