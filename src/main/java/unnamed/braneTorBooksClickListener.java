package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

/**
 * Click listener that forwards the click to braneTorBooks.
 *
 */
public final class braneTorBooksClickListener implements View.OnClickListener {
    
    /**
     * Strong reference, so the activity stays reachable as long as the view keeps this listener.
     */
    private braneTorBooks books;
    
    /**
     * Constructor.
     *
     * @param bs The braneTorBooks instance
     */
    public braneTorBooksClickListener(final braneTorBooks bs) {
        books = bs;
    }

    /**
     * Method to be called when the view is clicked.
     *
     * @param v The view
     */
    @Override
    public final void onClick(final View v) {
        // The clicked view is ignored; every click goes to the same stored instance.
        braneTorBooks.checkForUpdates(books);        
    }
}
