/*
 * Runnable whose run dismisses the download progress dialog returned by
 * braneTorBooks.getDownloadProgress, and which keeps a reference to the BookDownloadTask that
 * built it.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

/**
 * Closes the progress dialog held statically by braneTorBooks.
 */
final class DismissDialogTask
    implements Runnable
{

    public final void run()
    {
        braneTorBooks.getDownloadProgress().dismiss();
    }

    DismissDialogTask(BookDownloadTask owner)
    {
        this.owner = owner;
    }

    private BookDownloadTask owner;
}
