package unnamed;

import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Runs on the handler. Opens BookTOC with the title and id extras when the book is on disk.
 * Otherwise it shows the CantUpdateNoInternet message.
 */
final class BookTocOpener
  implements Runnable
{
  private int bookId;
  private BookDownloadTask task;

  BookTocOpener(BookDownloadTask paramBookDownloadTask, int paramInt)
  {
    this.task = paramBookDownloadTask;
    this.bookId = paramInt;
  }

  @Override
  public final void run()
  {
    if (BookUtils.isBookDownloaded(this.bookId))
    {
      Intent localIntent = new Intent(braneTorBooks.getContext(this.task.books), BookTOC.class);
      localIntent.putExtra("bookTitle", BookDatabase.getBookTitle(this.bookId));
      localIntent.putExtra("bookID", this.bookId);
      this.task.books.startActivity(localIntent);
      return;
    }
    BookDatabase.showMessageDialog(braneTorBooks.getContext(this.task.books), this.task.books.getString(R.string.CantUpdateNoInternet));
  }
}
