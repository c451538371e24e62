/*
 * Only two package-private fields with no behavior, so any code in unnamed may set or read them.
 */
package unnamed;

import android.widget.TextView;

/**
 * The views of one TocAdapter row.
 */
final class TocViewHolder {
    TextView title;
    TextView pageNo;
}
