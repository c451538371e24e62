package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.braneTor.braneTorBooksCollections.alFayyadh.Util.AutoResizeTextView;

/**
 * Shows the loaded books, the result title and the count, then fits the title to its box.
 */
final class BookListUpdateUiRunnable implements Runnable {
	private BookListLoadRunnable loader;
	private final int count;

	BookListUpdateUiRunnable(BookListLoadRunnable loader, int count) {
		this.loader = loader;
		this.count = count;
	}

	@Override
	public void run() {
		BookList.getListView(loader.bookList).setAdapter(
				new BookListAdapter(
						BookList.getBookItems(loader.bookList), BookList
								.getContext(loader.bookList)));
		BookList.getResultView(loader.bookList).setText(BookList.getResultTitle(loader.bookList));
        // INVISIBLE hides the count but keeps its layout space.
        if (count == 0) {
        	BookList.getCountView(loader.bookList).setVisibility(View.INVISIBLE);
        } else {
        	BookList.getCountView(loader.bookList).setVisibility(View.VISIBLE);
        	String countLabel = String.format(BookList.getContext(loader.bookList).getString(
        			R.string.ResultCount), 
					NumberFormatter.formatNumber(Integer.toString(count)));
        	BookList.getCountView(loader.bookList).setText(countLabel);
        }
        // The wait dialog is closed only after the list and labels are filled.
        BookDatabase.dismissWaitDialog();
		AutoResizeTextView resultView = BookList.getResultView(loader.bookList);
		// The size available for the text excludes padding. For example, width 300 with padding 10
		// on each side leaves 280.
		int height = resultView.getHeight() - resultView.getPaddingBottom() - resultView.getPaddingTop();
		int width = resultView.getWidth() - resultView.getPaddingLeft() - resultView.getPaddingRight();
        resultView.resize(width, height);
    }

}
