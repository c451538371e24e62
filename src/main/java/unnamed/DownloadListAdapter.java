/*
 * Supplies rows for the download list, each with a title, author and progress bar, and reuses rows
 * through a DownloadRowHolder tag. A parallel list of progress values, one per item, remembers
 * what each row's bar shows. The row whose book is DownloadManager.currentBookNo hands its bar to
 * DownloadManager so that the running download can update it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

public final class DownloadListAdapter extends ArrayAdapter<BookItem> {

	private ArrayList<BookItem> items;

	/**
	 * The constructor fills this with one zero per item, so positions must stay below the item
	 * count the list had at that point.
	 */
	private ArrayList<Integer> progressValues;

	private Typeface typeface;

	private LayoutInflater inflater;

	private Sync sync;

	public DownloadListAdapter(Sync activity, int textViewResourceId,
			int fieldId, ArrayList<BookItem> items) {
		super(activity, android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, items);

		this.progressValues = new ArrayList<Integer>();
		this.inflater = null;

		this.items = items;

		for (BookItem item : items)
			this.progressValues.add(Integer.valueOf(0));
		this.sync = activity;
		this.typeface = Typeface.createFromAsset(this.sync.getAssets(),
				"fonts/" + BookDatabase.fontFileName);
		this.inflater = ((LayoutInflater) this.sync
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parentView) {
		View row = convertView;
		DownloadRowHolder holder = null;

		if (row == null) {
			row = this.inflater.inflate(R.xml.download_list_row,
					parentView, false);
			holder = new DownloadRowHolder();
			holder.bookName = ((TextView) row
					.findViewById(R.id.book_list_row_txtBookName));
			holder.author = ((TextView) row
					.findViewById(R.id.book_list_row_txtAuthor));
			holder.progressBar = ((ProgressBar) row
					.findViewById(R.id.progressbar));
			holder.bookName.setTypeface(this.typeface);
			holder.author.setTypeface(this.typeface);
			row.setTag(holder);
		} else {
			holder = (DownloadRowHolder) row.getTag();
		}
		Integer bookNo = this.items.get(position).bookNo;
		holder.bookName.setText(HtmlTextFormatter.toArabicDigits(Integer
				.toString(bookNo.intValue()))
				+ ". " + BookDatabase.getBookTitle(bookNo.intValue()));
		holder.author.setText(BookDatabase.getBookAuthor(bookNo.intValue()));
		// Example: if currentBookNo is 7 and position 2 holds book 7, that row's bar becomes
		// DownloadManager.progressBar and is reset to 0, and totalCount is stored for position 2.
		// When the row is redrawn after another book has become current, it shows totalCount.
		if (bookNo.intValue() == DownloadManager.currentBookNo) {
			DownloadManager.progressBar = holder.progressBar;
			holder.progressBar.setProgress(0);
			this.progressValues.set(position, DownloadManager.totalCount);
		} else {
			holder.progressBar.setProgress(this.progressValues
					.get(position).intValue());
		}
		return row;
	}
}
