/*
 * Item-click handler on a BookTOC list that opens BookPage at the clicked entry's page. It passes
 * the book id, the page id, the title view's text and the "Search" string from the bundle given at
 * construction.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;

public final class TocItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	private BookTOC toc;
	private final Bundle args;

	public TocItemClickListener( BookTOC bookToc, Bundle bundle ){
		toc = bookToc;
		args = bundle;
	}

	@Override public final void onItemClick( AdapterView<?> parent, View view, int position, long id ){
		// Any exception is swallowed, for example a position outside the entries or an entry that
		// is not a Bookmark. The click then opens nothing.
		try
		{
			final Bookmark entry = (Bookmark)BookTOC.getTocEntries(toc).get( position );
			final Intent intent = new Intent( BookTOC.getActivity(toc), BookPage.class );
			intent.putExtra( "BookId", BookTOC.getBookId(toc) );
			intent.putExtra( "PageId", entry.pageId );
			intent.putExtra( "BookTitle", BookTOC.getTitleView(toc).getText().toString() );
			intent.putExtra( "Search", args.getString("Search") );
			toc.startActivity( intent );
		}
		catch( Exception e ){}
	}
}
