package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class BooksClickListener implements View.OnClickListener {
    private braneTorBooks books;

    public BooksClickListener(braneTorBooks paramiShiaBooks) {
        this.books = paramiShiaBooks;
    }

    @Override
    public final void onClick(View paramView) {
        // Always opens the book with id "2842", whichever view was clicked.
        braneTorBooks.openBook(this.books, "2842");
    }
}
