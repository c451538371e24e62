package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

final class ActivityInitTask
  implements Runnable
{
  private BooksLoaderThread owner;

  ActivityInitTask(BooksLoaderThread paramBooksLoaderThread)
  {
    this.owner = paramBooksLoaderThread;
  }

  @Override
  public final void run()
  {
    // Runs on whichever thread this Runnable is posted to, with the owner's books.
    braneTorBooks.refreshBooks(this.owner.books);
  }
}
