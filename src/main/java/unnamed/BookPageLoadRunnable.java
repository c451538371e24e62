package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

/**
 * Converts a page number to a page id, then opens that page of the book.
 */
final class BookPageLoadRunnable implements Runnable {
    private BookPageLoadTask loader;
	private final int bookId;
	private final String pageNumber;

	BookPageLoadRunnable(BookPageLoadTask loader, int bookId, String pageNumber) {
		this.loader = loader;
		this.bookId = bookId;
		this.pageNumber = pageNumber;
	}

	@Override
	public void run() {
		BookPage.openPage(
				loader.page,
				bookId,
				BookDatabase.getPageIdByNumber(pageNumber, bookId));
    }
}
