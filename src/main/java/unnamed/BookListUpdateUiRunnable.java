/*
 * Shows the results of a book list query. It installs a new adapter over the loaded books, sets
 * the header title, shows or hides the result count, dismisses the wait dialog and then resizes
 * the title text to fit.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.braneTor.braneTorBooksCollections.alFayyadh.Util.AutoResizeTextView;

final class BookListUpdateUiRunnable implements Runnable {
	private BookListLoadRunnable loader;
	/**
	 * Book count taken by the loader when it posted this runnable.
	 */
	private final int count;

	BookListUpdateUiRunnable(BookListLoadRunnable loader, int count) {
		this.loader = loader;
		this.count = count;
	}

	@Override
	public void run() {
		BookList.getBookListView(loader.bookList).setAdapter(
				new BookListAdapter(
						BookList.getBooks(loader.bookList), BookList
								.getActivity(loader.bookList)));
		BookList.getTitleView(loader.bookList).setText(BookList.getHeaderTitle(loader.bookList));
        if (count == 0) {
        	// INVISIBLE hides the label but keeps its layout space.
        	BookList.getResultCountView(loader.bookList).setVisibility(View.INVISIBLE);
        } else {
        	BookList.getResultCountView(loader.bookList).setVisibility(View.VISIBLE);
        	// The count string is passed through HtmlTextFormatter.toArabicDigits before it is
        	// formatted into the ResultCount string.
        	String countLabel = String.format(BookList.getActivity(loader.bookList).getString(
        			R.string.ResultCount), 
					HtmlTextFormatter.toArabicDigits(Integer.toString(count)));
        	BookList.getResultCountView(loader.bookList).setText(countLabel);
        }
        BookDatabase.dismissWaitDialog();
		AutoResizeTextView titleView = BookList.getTitleView(loader.bookList);
		// The resize uses the inner text area. For example, a view 480 wide with 8 padding on each
		// side gives a width of 464.
		int height = titleView.getHeight() - titleView.getPaddingBottom() - titleView.getPaddingTop();
		int width = titleView.getWidth() - titleView.getPaddingLeft() - titleView.getPaddingRight();
        titleView.resize(width, height);
    }

}
