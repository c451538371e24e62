/*
 * Binds BookItem rows of the Sync screen into book_list_row. Each bind first resets a recycled
 * row. It then picks the label by volumeCount and chooses the icon by checking the download queue
 * before the file on disk. When asked, it marks outdated books red, and it stores the book number
 * as the view id. Binding also sets item.highlighted on outdated books, so showing a row changes
 * the item.
 */
package unnamed;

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

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Row adapter for the Sync book list. It shows number and title, author, a download-status icon,
 * and outdated and selection colouring.
 */
public final class SyncBookListAdapter extends ArrayAdapter<BookItem> {
    /**
     * A single instance is started on the icon of every queued row.
     */
    private Animation loadingAnimation;
    private Sync activity;
    private ArrayList<BookItem> books;
    private Typeface typeface;
    /**
     * When true, getView colours outdated books red and sets their highlighted flag; when false,
     * no outdated check is made.
     */
    private boolean highlightOutdated = false;

    /**
     * The caller's list is kept as the backing data, so rows reflect later changes to it. The font
     * and the loading animation are loaded once here, and the animation is shared by every row.
     */
    public SyncBookListAdapter(ArrayList books, Sync sync, boolean highlightOutdated) {
        super(sync, R.xml.book_list_row, books);
        this.books = books;
        this.activity = sync;
        this.typeface = Typeface.createFromAsset(sync.getAssets(), "fonts/" + BookDatabase.fontFileName);
        this.highlightOutdated = highlightOutdated;
        this.loadingAnimation = AnimationUtils.loadAnimation(sync, R.anim.loading);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        BookListRowHolder holder;
        if (view == null) {
            view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.xml.book_list_row, parent, false);
            holder = new BookListRowHolder();
            holder.bookName = (TextView) view.findViewById(R.id.book_list_row_txtBookName);
            holder.author = (TextView) view.findViewById(R.id.book_list_row_txtAuthor);
            holder.downloadImage = (ImageView) view.findViewById(R.id.book_list_row_imgDownload);
            holder.bookName.setTypeface(this.typeface);
            holder.author.setTypeface(this.typeface);
            view.setTag(holder);
        } else {
            holder = (BookListRowHolder) view.getTag();
            // A recycled row still shows the icon, spin and colour of the book it held before.
            // Reset them before the state checks below.
            holder.bookName.setTextColor(this.activity.getResources().getColor(R.color.text));
            holder.downloadImage.setImageResource(R.drawable.download);
            holder.downloadImage.clearAnimation();
        }
        BookItem item = this.books.get(position);
        // A volumeCount of 1 is a single-volume book. 0 is one volume of a set, named by
        // volumeName. Anything else is a set parent: it shows its volume count and no icon.
        if (item.volumeCount == 1) {
            holder.bookName.setText(HtmlTextFormatter.toArabicDigits(item.bookNo + ". " + item.bookName));
            int bookNo = item.bookNo;
            // The queue is checked first, so a queued book spins even if its database already
            // exists.
            if (DownloadManager.queue.contains(bookNo)) {
                holder.downloadImage.setImageResource(R.drawable.loading);
                holder.downloadImage.startAnimation(this.loadingAnimation);
            } else if (BookUtils.isBookDownloaded(bookNo)) {
                holder.downloadImage.setImageResource(R.drawable.ok);
            }
        } else if (item.volumeCount == 0) {
            // Strips every whitespace character from the formatted volume label only, not from the
            // title before it.
            holder.bookName.setText(HtmlTextFormatter.toArabicDigits(item.bookNo + ". " + item.bookName + " " + String.format(this.activity.getString(R.string.VolumeString), item.volumeName).replaceAll("\\s*", "")));
            int bookNo = item.bookNo;
            if (DownloadManager.queue.contains(bookNo)) {
                holder.downloadImage.setImageResource(R.drawable.loading);
                holder.downloadImage.startAnimation(this.loadingAnimation);
            } else if (BookUtils.isBookDownloaded(bookNo)) {
                holder.downloadImage.setImageResource(R.drawable.ok);
            }
        } else {
            // No space is added before the count label, unlike the volume label in the branch
            // above; the count itself is formatted through the VolumesCount string.
            holder.bookName.setText(HtmlTextFormatter.toArabicDigits(item.bookNo + ". " + item.bookName + String.format(this.activity.getString(R.string.VolumesCount), item.volumeCount)));
            holder.downloadImage.setImageBitmap(null);
        }
        // Compares against the item's own version field, not against BookDatabase.getBookVersion
        // as BookUtils.isBookLocked does.
        if (this.highlightOutdated && BookDatabase.isBookOutdated(item.bookNo, item.version)) {
            // This adapter only sets highlighted to true and never clears it, so a book stays
            // marked after its row has been bound once.
            item.highlighted = true;
            // Recycled rows had their colour reset above, so only rows for outdated books end up
            // red.
            holder.bookName.setTextColor(Color.RED);
        }
        // Unselected rows are fully transparent, so they show the list background.
        view.setBackgroundColor(item.selected ? Color.rgb(224, 238, 224) : Color.TRANSPARENT);
        holder.author.setText(item.author);
        // The view id carries the book number, so click handlers can read it from the row.
        view.setId(item.bookNo);
        return view;
    }
}
