/*
 * Opens a page in BookPage by its page number. The number is looked up in BookDatabase for the
 * given book, and the resulting page id is passed on as a string.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

final class BookPageLoadRunnable implements Runnable {
    private BookPageLoader loader;
	private final int bookId;
	private final String pageNumber;

	BookPageLoadRunnable(BookPageLoader loader, int bookId, String pageNumber) {
		this.loader = loader;
		this.bookId = bookId;
		this.pageNumber = pageNumber;
	}

	@Override
	public void run() {
		BookPage.openPage(
				loader.page,
				bookId,
				String.valueOf(BookDatabase.getPageIdByNumber(pageNumber, bookId)));
    }
}
