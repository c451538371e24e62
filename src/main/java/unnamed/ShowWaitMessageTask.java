/*
 * Shows the DownloadingBookWait message with the book's title on the parent SubBookList, and only
 * then notifies a thread waiting on the shared lock.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class ShowWaitMessageTask implements Runnable {
   private BookDownloadRunnable downloadTask;
   private final int bookId;
   private final Object lock;

   ShowWaitMessageTask(BookDownloadRunnable downloadTask, int bookId, Object lock) {
      this.downloadTask = downloadTask;
      this.bookId = bookId;
      this.lock = lock;
   }

   @Override
   public final void run() {
      SubBookList.showProgress(this.downloadTask.parent.list, this.downloadTask.parent.list.getString(R.string.DownloadingBookWait) + " (" + BookDatabase.getBookTitle(this.bookId) + ")");
      // wake up the thread waiting for the message to be shown
      synchronized(this.lock) {
         try {
            // notify needs the lock's monitor, which this block holds; it wakes one waiter and has
            // no effect if none is waiting yet.
            this.lock.notify();
         } catch (Exception ignored) {
         }
      }
   }
}
