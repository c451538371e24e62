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
     * SubBookList position.
     */
    private final int position;
    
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
     * @param p The parent
     * @param ico The icon
     * @param i The list position
     * @param lab The title text
     * @param it The sub-book item
     */
    SubBookDoneRunnable(final BookDownloadRunnable p, final ImageView ico, final int i, final TextView lab, final BookItem it) {
        parent = p;
        icon = ico;
        position = i;
        label = lab;
        item = it;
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
        DownloadManager.dequeue(position);
        label.setTextColor(Color.BLACK);
        SubBookList.openBookTOC(this.parent.parent.list, this.item.bookName, this.position);
    }
}
