package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

/**
 * Opens braneTorBooks from the Bookmarks activity.
 *
 */
public final class BookmarksHomeClickListener implements View.OnClickListener {

    /**
     * The Bookmarks instance.
     */
    private Bookmarks bookmarks;

    /**
     * Constructor.
     *
     * @param bks The Bookmarks activity
     */
    public BookmarksHomeClickListener(final Bookmarks bks) {
        bookmarks = bks;
    }

    /**
     * Goes back to braneTorBooks.
     *
     * @param v The view
     */
    @Override
    public final void onClick(final View v) {
        final Intent in = new Intent(bookmarks, braneTorBooks.class);
        // setFlags replaces any existing flags. CLEAR_TOP finishes the activities above an
        // existing braneTorBooks in the task, Bookmarks included.
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The value is the String "false", not a boolean, so it has to be read as a string extra.
        in.putExtra("FirsRun", "false");
        bookmarks.startActivity(in);
    }
}
