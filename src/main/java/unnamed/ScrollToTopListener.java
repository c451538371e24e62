/*
 * Click listener that moves the book list view's selection to its first item, placed 1 pixel below
 * the top edge.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

public final class ScrollToTopListener
  implements View.OnClickListener
{
  private BookList list;

  public ScrollToTopListener(BookList bookList)
  {
    this.list = bookList;
  }

  @Override
  public final void onClick(View v)
  {
    BookList.getBookListView(this.list).setSelectionFromTop(0, 1);
  }
}
