/*
 * Plain holder for one row's title, author and status-icon views, filled once when the row is
 * inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one book_list_row, kept in the row's tag by BookListAdapter and SyncBookListAdapter.
 */
public final class BookListRowHolder {
	public TextView bookName;
	public TextView author;
	public ImageView downloadImage;
}
