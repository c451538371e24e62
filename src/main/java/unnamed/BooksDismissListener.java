package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

/**
 * Dialog button handler. It only clears the shared BookUtils.downloadRunning flag and leaves the activity
 * alone.
 */
public final class BooksDismissListener implements DialogInterface.OnClickListener {
    private braneTorBooks books;

    public BooksDismissListener(braneTorBooks books) {
        this.books = books;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BookUtils.downloadRunning = false;
    }
}
