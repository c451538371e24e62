/*
 * Lets a seek bar choose the page on BookPage. A drag shows the position view and enlarges the
 * page number, each user move updates pageId and the labels, and release hides the view and loads
 * the page.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private BookPage page;

    public PageSeekBarListener(BookPage page) {
        this.page = page;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        BookPage.getPositionView(this.page).setVisibility(View.INVISIBLE);
        BookPage.getPageNumberView(this.page).setTextSize(15.0F);
        // Content loads only on release, so a drag changes just the labels.
        BookPage.loadPage(this.page, this.page.bookId, this.page.pageId);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The position view and the larger page number show only during a drag.
        BookPage.getPositionView(this.page).setVisibility(View.VISIBLE);
        BookPage.getPageNumberView(this.page).setTextSize(20.0F);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // PageContentUpdater's own setProgress lands here too; only a drag moves the page.
        if (!fromUser)
            return;
        // Progress 0 is treated as 1, which keeps pageId at or below the page count.
        if (progress == 0)
            progress = 1;
        // The bar runs in reverse. With 300 pages, progress 1 gives pageId 300 and progress 300
        // gives pageId 1.
        this.page.pageId = (BookPage.getPageCount(this.page) - progress + 1);
        BookPage.getPositionView(this.page).setText(" " + BookPage.getDisplayTitle(this.page) + " ");
        String label = BookDatabase.formatPageNumber(this.page.pageId, this.page.bookId);
        BookPage.getPageNumberView(this.page).setText(label);
    }
}
