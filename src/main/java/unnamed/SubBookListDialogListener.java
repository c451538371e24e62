/*
 * Handles a choice in a SubBookList dialog. Index 0 starts Search and index 1 starts
 * FullTextSearch, each with the context from SubBookList.getActivity. Any other index does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;

public final class SubBookListDialogListener implements android.content.DialogInterface.OnClickListener
{
	private SubBookList list;

	public SubBookListDialogListener( SubBookList subList ){
		list = subList;
	}

	@Override public final void onClick( DialogInterface dialog, int which ){
        switch( which ){
	    	case 0:
	            list.startActivity( new Intent( SubBookList.getActivity(list), Search.class ) );
	    		break;
	    	case 1:
	            list.startActivity( new Intent( SubBookList.getActivity(list), FullTextSearch.class ) );
	    		break;
	    	default:
	    		return;
        }
	}
}
