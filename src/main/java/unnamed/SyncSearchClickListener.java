/*
 * Re-runs the current mode's listing when the search button is pressed, after hiding the soft
 * keyboard from the button's window.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncSearchClickListener implements View.OnClickListener
{
	private Sync sync;

	public SyncSearchClickListener( Sync sync ){
		this.sync = sync;
	}

	@Override public final void onClick( View v ) {
        // Hide the keyboard
        ( (InputMethodManager)sync.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) ).hideSoftInputFromWindow( v.getWindowToken(), 0 );
        String query;
        // The first checked tab wins, in the order downloaded, update, downloading, not
        // downloaded. With none checked, nothing happens.
        if( sync.downloadedToggle.isChecked() ){
        	// The id list here comes from Sync.getBookIds, not BookDatabase.listBookFiles as in
        	// the mode toggles; it is appended unchanged, so it must be a parenthesised list.
        	query = "Books.Id IN " + Sync.getBookIds(sync);
        	Sync.startSearch( sync, query );
        }
    	else if( sync.updateToggle.isChecked() )
    		Sync.showBooks(sync);
    	else if( sync.downloadingToggle.isChecked() )
    		Sync.showDownloads(sync);
    	else if( sync.notDownloadedToggle.isChecked() ){
        	// The same list with NOT IN, matching the first tab's filter.
        	query = "Books.Id NOT IN " + Sync.getBookIds(sync);
        	Sync.startSearch( sync, query );
        }
	}
}
