/*
 * Any click, whatever view it came from, passes the FullTextSearch activity kept from construction
 * to BookDatabase.showAboutDialog; nothing else happens.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;

/**
 * Click handler that opens the about dialog from full-text search.
 */
public final class FullTextSearchAboutClickListener implements View.OnClickListener {
	private FullTextSearch search;
	public FullTextSearchAboutClickListener(FullTextSearch search){
		this.search = search;
	}
	
	@Override
	public final void onClick(View v) {
		BookDatabase.showAboutDialog(search);
	}
	
}
