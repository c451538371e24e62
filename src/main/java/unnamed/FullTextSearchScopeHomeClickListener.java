/*
 * Returns from the search scope screen to braneTorBooks, with the "FirsRun" extra set to "false".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearchScope;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class FullTextSearchScopeHomeClickListener implements View.OnClickListener {
	private FullTextSearchScope scope;
	public FullTextSearchScopeHomeClickListener(FullTextSearchScope scope){
		this.scope = scope;
	}
	
	@Override
	public final void onClick(View v) {
		Intent nextScreen = new Intent(scope, braneTorBooks.class);
		// CLEAR_TOP finishes the activities above an existing braneTorBooks in the task, the scope
		// screen included. setFlags drops any flags set earlier.
		nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		nextScreen.putExtra("FirsRun", "false");
		
		scope.startActivity(nextScreen);
	}
}
