/*
 * Dialog button listener that empties the shared DownloadManager queue and then finishes the
 * braneTorBooks activity passed to its constructor.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class FinishAppListener
  implements DialogInterface.OnClickListener
{
  private braneTorBooks books;

  public FinishAppListener(braneTorBooks books)
  {
    this.books = books;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    DownloadManager.queue.clear();
    this.books.finish();
  }
}
