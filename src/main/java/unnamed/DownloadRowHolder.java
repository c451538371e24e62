/*
 * Package-private view fields with no logic; they stay null until filled from an inflated row.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one DownloadListAdapter row.
 */
final class DownloadRowHolder {
    TextView bookName;
    TextView author;
    ProgressBar progressBar;
}
