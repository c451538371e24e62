package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

/**
 * Dialog button handler. It only clears the shared BookUtils.downloadRunning flag and leaves the activity
 * alone.
 */
public final class BooksDismissListener implements DialogInterface.OnClickListener {
    private braneTorBooks books;

    public BooksDismissListener(braneTorBooks paramiShiaBooks) {
        this.books = paramiShiaBooks;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        BookUtils.downloadRunning = false;
    }
}
