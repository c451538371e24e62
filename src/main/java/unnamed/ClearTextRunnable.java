package unnamed;

import android.text.Spanned;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class ClearTextRunnable implements Runnable {
    private PageHolder owner;
    private final PageState state;

    public ClearTextRunnable(PageHolder paramPageHolder, PageState paramPageState) {
        this.owner = paramPageHolder;
        this.state = paramPageState;
    }

    @Override
    public final void run() {
        // Clears the owning page's footnote.
        BookPageHolder bookPageHolder = this.owner.bookPageHolder;
        bookPageHolder.page.setFootnote((Spanned) null);
        // Visibility 4 is INVISIBLE, so the progress view is hidden but keeps its layout space.
        BookPage.getLoadingProgress(bookPageHolder.page).setVisibility(4);
    }
}
