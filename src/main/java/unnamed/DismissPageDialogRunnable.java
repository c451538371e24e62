package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

/**
 * Dismisses the dialog of a BookPage.
 *
 */
final class DismissPageDialogRunnable implements Runnable {
    
    /**
     * Page parent.
     */
    private BookPageLoader owner;
    
    /**
     * Constructor.
     *
     * @param loader A reverse pointer back to the owner
     */
    DismissPageDialogRunnable(final BookPageLoader loader) {
        owner = loader;
    }

    /**
     * Dismisses the page's dialog.
     */
    @Override
    public void run() {
        // The dialog is looked up when this runs, so it is whichever one the page holds at that
        // moment.
        BookPage.getProgressDialog(owner.page).dismiss();
    }
}
