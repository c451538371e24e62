/*
 * Posted to the UI handler after a download, it dismisses the SubBookList progress dialog, reached
 * through the download task's parent list.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;

final class DismissProgressRunnable implements Runnable {

    private BookDownloadRunnable task;

    DismissProgressRunnable(BookDownloadRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        SubBookList.getProgressDialog(this.task.parent.list).dismiss();
    }

}
