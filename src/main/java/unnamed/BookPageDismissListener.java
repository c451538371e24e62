package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

/**
 * Dialog button handler. It only clears the shared BookUtils.downloadRunning flag and leaves the page alone.
 */
public final class BookPageDismissListener implements DialogInterface.OnClickListener {
    private BookPage page;

    public BookPageDismissListener(BookPage paramBookPage) {
        this.page = paramBookPage;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        BookUtils.downloadRunning = false;
    }
}
