/*
 * Handles a choice in a dialog on the braneTorBooks activity. Index 0 starts Search and index 1
 * starts FullTextSearch, each with the context from braneTorBooks.getContext. Any other index
 * closes nothing and starts nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class BooksDialogListener implements android.content.DialogInterface.OnClickListener
{
	private braneTorBooks books;

	public BooksDialogListener( braneTorBooks bookList ){
		books = bookList;
	}

	@Override public final void onClick( DialogInterface dialog, int which ){
        switch( which ){
	    	case 0:
	            books.startActivity( new Intent( braneTorBooks.getContext(books), Search.class ) );
	    		break;
	    	case 1:
	            books.startActivity( new Intent( braneTorBooks.getContext(books), FullTextSearch.class ) );
	    		break;
	    	default:
	    		return;
        }
	}
}
