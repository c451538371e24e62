/*
 * Second half of UpdateCheckThread's work: the thread checks storage and posts this task, which
 * then calls braneTorBooks.checkForUpdates with the thread's home screen.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

final class UpdateCheckTask
  implements Runnable
{
  private UpdateCheckThread owner;

  UpdateCheckTask(UpdateCheckThread owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    // Runs on whichever thread this Runnable is posted to, with the owner's books.
    braneTorBooks.checkForUpdates(this.owner.books);
  }
}
