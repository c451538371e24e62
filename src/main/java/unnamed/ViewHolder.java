/*
 * Fields only, with no behavior; each starts null until set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one SearchResultListAdapter row.
 */
final class ViewHolder {
    TextView bookName;
    TextView author;
    ImageView download;
}
