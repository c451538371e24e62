/*
 * Package-private view fields with no logic; they stay null until filled from an inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one BookmarkListAdapter row.
 */
final class BookmarkRowHolder {
    TextView bookName;
    TextView author;
    ImageView statusImage;
}
