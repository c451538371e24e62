/*
 * Reads the static BookUtils.progressDialog when it runs, so it closes whichever dialog is stored
 * at that moment.
 */
package unnamed;

/**
 * Closes the search progress dialog once the search has gone through its books.
 */
final class SearchDialogDismisser implements Runnable {
    @Override
    public final void run() {
        BookUtils.progressDialog.dismiss();
    }
}
