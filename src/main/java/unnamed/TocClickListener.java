package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;

/**
 * Sends every click, from any view, to BookTOC.openTocAtStart for this BookTOC.
 */
public final class TocClickListener
    implements android.view.View.OnClickListener
{

    public TocClickListener(BookTOC bookToc)
    {
        toc = bookToc;
    }

    public final void onClick(View view)
    {
        BookTOC.openTocAtStart(toc);
    }

    private BookTOC toc;
}
