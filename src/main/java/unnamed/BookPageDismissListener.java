package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

/**
 * Dialog button handler. It only clears the shared BookUtils.downloadRunning flag and leaves the page alone.
 */
public final class BookPageDismissListener implements DialogInterface.OnClickListener {
    private BookPage page;

    public BookPageDismissListener(BookPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BookUtils.downloadRunning = false;
    }
}
