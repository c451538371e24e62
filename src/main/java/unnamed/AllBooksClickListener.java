/*
 * A click listener tied to one braneTorBooks screen that hands a constant book id to that class's
 * static openBook.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class AllBooksClickListener
  implements View.OnClickListener
{
  /**
   * The screen passed to openBook, set once by the constructor.
   */
  private braneTorBooks books;
  
  public AllBooksClickListener(braneTorBooks books)
  {
    this.books = books;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Always opens the book with the id string "00", whatever view was clicked.
    braneTorBooks.openBook(this.books, "00");
  }
}
