/*
 * Binds each BookItem to a recycled book_list_row showing its number and title with digits passed
 * through HtmlTextFormatter.toArabicDigits, its author and a status icon. getView inflates a row
 * only when no convertView is given and caches its views in a BookListRowHolder tag; otherwise it
 * resets that holder's colour, icon and animation. The icon depends on shared static state:
 * DownloadManager.queue, BookUtils.isBookDownloaded and BookDatabase.isBookOutdated. The typeface
 * and the loading animation are built once in the constructor and shared by every row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Book list rows are recycled. Every field one book sets on a row must be reset or overwritten for
 * the next book.
 */
public final class BookListAdapter extends ArrayAdapter<BookItem> {
	/**
	 * The same list given to super, so the highlighted flags set in getView are seen by anyone
	 * else holding this list.
	 */
	private ArrayList<BookItem> items;

	private Typeface typeface;

	/**
	 * One Animation object, started on the icon of every queued row at the same time.
	 */
	private Animation loadingAnimation;

	private Activity activity;

	/**
	 * Loads the font from the assets folder at fonts/ plus BookDatabase.fontFileName, once per
	 * adapter.
	 */
	public BookListAdapter(ArrayList<BookItem> items, Activity activity) {
		super(activity, R.xml.book_list_row, items);
		this.items = items;
		this.activity = activity;
		typeface = Typeface
				.createFromAsset(activity.getAssets(), "fonts/"
						+ BookDatabase.fontFileName);
		loadingAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.loading);
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parentView) {
		View row = convertView;
		BookListRowHolder holder = null;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with attachToRoot false applies its layout params and leaves
			// attaching the row to the list view.
			row = inflater.inflate(R.xml.book_list_row, parentView, false);
			holder = new BookListRowHolder();
			holder.bookName = ((TextView) row
					.findViewById(R.id.book_list_row_txtBookName));
			holder.author = ((TextView) row
					.findViewById(R.id.book_list_row_txtAuthor));
			holder.downloadImage = ((ImageView) row
					.findViewById(R.id.book_list_row_imgDownload));
			// The typeface never changes between books, so it is set only here; the black colour
			// is set again on reuse because an outdated book turns it red.
			holder.bookName.setTypeface(this.typeface);
			holder.bookName.setTextColor(Color.BLACK);
			holder.author.setTypeface(this.typeface);
			row.setTag(holder);
		} else {
			// A recycled row returns to black text and the download icon, and any running loading
			// animation is stopped before the new book's state is applied.
			holder = (BookListRowHolder) row.getTag();
			holder.bookName.setTextColor(Color.BLACK);
			holder.downloadImage.setImageResource(R.drawable.download);
			holder.downloadImage.clearAnimation();
		}
		BookItem book = this.items.get(position);
		// A volumeCount of 1 shows the title alone. A count of 0 appends the volume name, and any
		// other count appends the number of volumes.
		if (book.volumeCount == 1) {
			holder.bookName.setText(HtmlTextFormatter
					.toArabicDigits(book.bookNo + ". " + book.bookName));
			// The queue check and the downloaded check are both keyed by bookNo.
			int bookID = book.bookNo;
			// The queued check comes first, so a queued book shows the spinning icon even if its
			// database already exists.
			if (DownloadManager.queue.contains(bookID)) {
				holder.downloadImage.setImageResource(R.drawable.loading);
				holder.downloadImage.startAnimation(this.loadingAnimation);
			} else if (BookUtils.isBookDownloaded(bookID)) {
				holder.downloadImage.setImageResource(R.drawable.ok);
				// A local copy older than the item's catalogue version turns the row red and
				// marks the item highlighted in the backing list.
				if (BookDatabase.isBookOutdated(book.bookNo, book.version)) {
					holder.bookName.setTextColor(Color.RED);
					// Nothing in this adapter clears highlighted, so it stays true for this item
					// from then on.
					book.highlighted = true;
					this.items.set(position, book);
				}
			}
		} else if (book.volumeCount == 0) {
			// replaceAll("\\s*", "") strips every whitespace character from the formatted volume
			// text, so "a b" becomes "ab".
			holder.bookName.setText(HtmlTextFormatter.toArabicDigits(book.bookNo
					+ ". "
					+ book.bookName
					+ " "
					+ String.format(this.activity.getString(R.string.VolumeString), book.volumeName).replaceAll("\\s*", "")));

			// Same queued, downloaded and outdated logic as the single-volume branch above.
			int bookID = book.bookNo;
			if (DownloadManager.queue.contains(bookID)) {
				holder.downloadImage.setImageResource(R.drawable.loading);
				holder.downloadImage.startAnimation(this.loadingAnimation);
			} else if (BookUtils.isBookDownloaded(bookID)) {
				holder.downloadImage.setImageResource(R.drawable.ok);
				if (BookDatabase.isBookOutdated(book.bookNo, book.version)) {
					holder.bookName.setTextColor(Color.RED);
					book.highlighted = true;
					this.items.set(position, book);
				}
			}
		} else {
			// VolumesCount is formatted with the count and appended right after the name with no
			// space, so a count of 3 follows the title directly.
			holder.bookName.setText(HtmlTextFormatter.toArabicDigits(book.bookNo
					+ ". "
					+ book.bookName
					+ String.format(this.activity.getString(R.string.VolumesCount),
							Integer.valueOf(book.volumeCount))));
			// Rows counted by volume get no status icon, and any icon left on a recycled row is
			// cleared.
			holder.downloadImage.setImageBitmap(null);
		}
		holder.author.setText(book.author);
		// The row's view id carries the book number.
		row.setId(book.bookNo);
		return row;
	}
}
