/*
 * Supplies bookmark list rows. Each row is inflated once from the book list row layout and its
 * views are cached in a BookmarkRowHolder tag. After that, each row is refilled per position with
 * the title, author and count that BookDatabase gives for that BookSelection. The typeface loaded
 * once in the constructor is applied to both text views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Bookmark rows use the book list row layout. Each BookSelection's bookNo is shown with its title,
 * and its count in parentheses.
 */
public final class BookmarkListAdapter extends ArrayAdapter<BookSelection> {
	/**
	 * getView reads the BookSelection for each row from this list by position.
	 */
	private ArrayList<BookSelection> items;

	private Bookmarks bookmarksActivity;

	private Typeface typeface;

	public BookmarkListAdapter(Bookmarks activity, int textViewResourceId,
			int fieldId, ArrayList<BookSelection> items) {
		super(activity, android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, items);
		this.items = items;
		this.bookmarksActivity = activity;
		// The font file name comes from BookDatabase.fontFileName under the assets fonts folder,
		// and loading it here once means the asset is not read again for every row.
		this.typeface = Typeface.createFromAsset(activity.getAssets(),
				"fonts/" + BookDatabase.fontFileName);
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parentView) {
		View row = convertView;
		BookmarkRowHolder holder = null;
		// A null convertView means there is no recycled row, so a new one is inflated, its three
		// views are looked up, and the fixed ok icon and typeface are set. Recycled rows keep
		// these, so only the text changes per position.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) this.bookmarksActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.xml.book_list_row, parentView, false);
			holder = new BookmarkRowHolder();
			holder.bookName = ((TextView) row
					.findViewById(R.id.book_list_row_txtBookName));
			holder.author = ((TextView) row
					.findViewById(R.id.book_list_row_txtAuthor));
			holder.statusImage = ((ImageView) row
					.findViewById(R.id.book_list_row_imgDownload));
			holder.statusImage.setImageResource(R.drawable.ok);
			holder.bookName.setTypeface(this.typeface);
			holder.author.setTypeface(this.typeface);
			row.setTag(holder);
		} else {
			holder = (BookmarkRowHolder) row.getTag();
		}
		BookSelection selection = this.items.get(position);
		// Digits in the title are converted along with the number. For example, bookNo 12 and count 5
		// show as "12. <title> (5)", with the numbers in eastern digits.
		holder.bookName.setText(HtmlTextFormatter.toArabicDigits(selection.bookNo
				+ ". "
				+ BookDatabase.getBookTitle(selection.bookNo))
				+ " ("
				+ HtmlTextFormatter.toArabicDigits(Integer
						.toString(selection.count))
				+ ")");
		holder.author.setText(BookDatabase.getBookAuthor(selection.bookNo));
		return row;
	}
}
