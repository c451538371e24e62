/*
 * Makes a span of page text clickable and hands its stored link string to BookPage.handleLink when
 * it is tapped.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

/**
	A ClickableSpan with embedded string data
 */
public final class BookPageLinkSpan extends ClickableSpan {
    private BookPage page;
	private final String link;

	public BookPageLinkSpan(BookPage page, String link) {
		super();
		this.page = page;
		this.link = link;
	}

	@Override
	public final void onClick(View view) {
		// The link string is fixed at construction.
		BookPage.handleLink(page, link);
    }
}
