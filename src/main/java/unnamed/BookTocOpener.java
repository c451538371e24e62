/*
 * Runs on the handler after BookDownloadTask's offline branch and opens the BookTOC activity for
 * the book when it is already on disk. Otherwise it shows the no-internet update message. Both the
 * starting activity and its context come from the task's books field.
 */
package unnamed;

import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

final class BookTocOpener
  implements Runnable
{
  private int bookId;
  private BookDownloadTask task;

  BookTocOpener(BookDownloadTask task, int bookId)
  {
    this.task = task;
    this.bookId = bookId;
  }

  @Override
  public final void run()
  {
    if (BookUtils.isBookDownloaded(this.bookId))
    {
      Intent intent = new Intent(braneTorBooks.getContext(this.task.books), BookTOC.class);
      intent.putExtra("bookTitle", BookDatabase.getBookTitle(this.bookId));
      intent.putExtra("bookID", this.bookId);
      this.task.books.startActivity(intent);
      return;
    }
    // Reached when the book is not downloaded. The message dialog uses the same activity context
    // as the intent would have.
    BookDatabase.showMessageDialog(braneTorBooks.getContext(this.task.books), this.task.books.getString(R.string.CantUpdateNoInternet));
  }
}
