package unnamed;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Updates image and text colors when a sub-book is finished downloading.
 *
 */
final class SubBookDoneRunnable implements Runnable {
    
    /**
     * Parent runnable. Its own parent supplies the SubBookList that opens the finished sub-book.
     */
    private BookDownloadRunnable parent;
    
    /**
     * SubBookList icon.
     */
    private final ImageView icon;
    
    /**
     * The book number.
     */
    private final int bookNo;
    
    /**
     * SubBookList title.
     */
    private final TextView label;
    
    /**
     * SubBookList item to mark complete.
     */
    private final BookItem item;
    
    /**
     * Constructor.
     *
     * @param parent The parent
     * @param icon The icon
     * @param bookNo The book number
     * @param label The title text
     * @param item The sub-book item
     */
    SubBookDoneRunnable(final BookDownloadRunnable parent, final ImageView icon, final int bookNo, final TextView label, final BookItem item) {
        this.parent = parent;
        this.icon = icon;
        this.bookNo = bookNo;
        this.label = label;
        this.item = item;
    }
    
    /**
     * Shows the "ok" icon, dequeues the item, turns the title black and opens the sub-book.
     */
    @Override
    public final void run() {
        icon.setImageResource(R.drawable.ok);
        // Stops any animation still running on the icon, so the "ok" image stays still.
        icon.clearAnimation();
        // The item leaves the download queue before the sub-book is opened.
        DownloadManager.dequeue(bookNo);
        label.setTextColor(Color.BLACK);
        SubBookList.openBookTOC(this.parent.parent.list, this.item.bookName, this.bookNo);
    }
}
