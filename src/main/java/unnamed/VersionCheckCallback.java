/*
 * Turns a version reply into saved state and prompts. A failed or non-success reply ends it with
 * nothing stored; otherwise the data version is written as LastVer, which Settings later shows,
 * and prompts follow only when the context is the home screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Reply of BookDatabase.checkForUpdates, on the request thread: stores the latest data version
 * as LastVer and offers the catalogue update, or the app update, through BookDatabase.handler.
 */
final class VersionCheckCallback implements RequestCallback {
    private final Context context;

    VersionCheckCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(String body, boolean ok) {
        ApiResponse response = ApiResponseParser.parse(body);
        if (!ok || response == null || response.kind != ApiResponseParser.ResponseStatus.STATUS_SUCCESS || response.data == null)
            return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0. For example, a reply of 1.5 with no stored local version
        // compares 1.5 > 1.0 and posts the data dialog, while 0 against that default posts
        // nothing.
        float dataVersion = (float) response.data.optDouble(Constants.VersionKeys.latestDataVersionKey, 0);
        preferences.edit().putFloat("LastVer", dataVersion).commit();
        // The dialogs need the home screen, which DownloadDialogListener and AppUpdatePrompt take.
        if (!(context instanceof braneTorBooks))
            return;
        if (dataVersion > preferences.getFloat(Constants.VersionKeys.localVersionKey, 1.0f)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setPositiveButton(R.string.Yes, new DownloadDialogListener((braneTorBooks) context, dataVersion));
            // A null listener lets NoLater just close the dialog.
            builder.setNegativeButton(R.string.NoLater, null);
            BookDatabase.handler.post(new DialogMessageRunnable(builder, context.getString(R.string.NewDataVersion), dataVersion));
        }
        // Both prompts can be posted from one reply; if reading the installed versionCode fails,
        // only the app prompt is skipped.
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (response.data.optInt(Constants.VersionKeys.latestAppVersionKey, 0) > installed)
                BookDatabase.handler.post(new AppUpdatePrompt((braneTorBooks) context));
        } catch (Exception e) {
        }
    }
}
