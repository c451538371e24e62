package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

// Runs the selected book search when the editor action fires.
public final class SyncSearchEditorListener implements TextView.OnEditorActionListener
{
	private Sync syncActivity;
	
	public SyncSearchEditorListener( Sync sync ){
		syncActivity = sync;
	}
	
	@Override public final boolean onEditorAction( TextView v, int actionId, KeyEvent event ){
		// Hide the keyboard
		( (InputMethodManager)syncActivity.getSystemService(Context.INPUT_METHOD_SERVICE) ).hideSoftInputFromWindow( Sync.getSearchField(syncActivity).getWindowToken(), 0 );
		String query;
        // The first checked tab wins, in the order downloaded, update, not downloaded. With none
        // checked, no search runs.
        if( syncActivity.downloadedToggle.isChecked() ){
        	query = "Books.Id IN " + Sync.getBookIds(syncActivity);
        	Sync.startSearch( syncActivity, query );
        }
        else if( syncActivity.updateToggle.isChecked() )
        	Sync.showBooks(syncActivity);
        else if( syncActivity.notDownloadedToggle.isChecked() ){
        	query = "Books.Id NOT IN " + Sync.getBookIds(syncActivity);
        	Sync.startSearch( syncActivity, query );
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
	}
}
