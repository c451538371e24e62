/*
 * Handles a choice in a BookList dialog. Index 0 starts the Search activity and index 1 starts the
 * FullTextSearch activity, each with the context from BookList.getActivity. Any other index does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;

public final class BookListDialogListener implements android.content.DialogInterface.OnClickListener
{
	private BookList list;

	public BookListDialogListener( BookList bookList ){
		list = bookList;
	}

	@Override public final void onClick( DialogInterface dialog, int which ){
        switch( which ){
	    	case 0:
	            list.startActivity( new Intent( BookList.getActivity(list), Search.class ) );
	    		break;
	    	case 1:
	            list.startActivity( new Intent( BookList.getActivity(list), FullTextSearch.class ) );
	    		break;
	    	default:
	    		return;
        }
	}
}
