/*
 * Keeps the braneTorBooks screen it was built with and, on any click, calls that class's static
 * openBook with the screen and a constant id.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class BookCategory2842ClickListener implements View.OnClickListener {
    private braneTorBooks books;

    public BookCategory2842ClickListener(braneTorBooks books) {
        this.books = books;
    }

    @Override
    public final void onClick(View view) {
        // Always opens the book with id "2842", whichever view was clicked.
        braneTorBooks.openBook(this.books, "2842");
    }
}
