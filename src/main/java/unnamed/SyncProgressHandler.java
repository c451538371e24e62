/*
 * Applies progress messages to the Sync screen's views: status, title and counter text, a progress
 * bar, and a dialog to show. The views are captured at construction, and handleMessage switches on
 * the message code.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncProgressHandler extends Handler {

    private Sync sync;
    private final TextView statusText;
    private final ProgressBar progressBar;
    private final TextView titleText;
    private final TextView counterText;

    public SyncProgressHandler(Sync sync, TextView statusText, ProgressBar progressBar,
                               TextView titleText, TextView counterText) {
        // super() with no Looper ties the handler to the constructing thread's Looper. That thread
        // must have one, and it must be the UI thread for the view updates to be valid.
        super();
        this.sync = sync;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.counterText = counterText;
    }

    @Override
    public final void handleMessage(Message m) {
        // Codes: 0 status text, 1 progress (Integer), 2 title text, 3 show AlertDialog.Builder,
        // 4 counter text. Others are ignored. obj must match the code, or the cast throws.
        switch (m.what) {
            case 0:
                this.statusText.setText((String) m.obj);
                return;
            // For example, a message with what 1 and an Integer obj of 40 sets the bar to 40.
            case 1:
                this.progressBar.setProgress(((Integer) m.obj).intValue());
                return;
            case 2:
                this.titleText.setText((String) m.obj);
                return;
            case 3:
                ((AlertDialog.Builder) m.obj).show();
                return;
            case 4:
                this.counterText.setText((String) m.obj);
                return;
            default:
                return;
        }
    }

}
