/*
 * Holds one mutable BookPage reference; the no-argument constructor leaves it null.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class BookPageHolder {
	public BookPage page;

	public BookPageHolder(BookPage page) {
		this.page = page;
	}

	BookPageHolder() {
	}
}
