/*
 * Routes the choice made in the full-text search screen's search dialog. Index 0 starts Search,
 * index 1 starts another FullTextSearch, and any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;

public final class FullTextSearchDialogListener implements DialogInterface.OnClickListener {
    private FullTextSearch search;
	public FullTextSearchDialogListener(FullTextSearch search){
		this.search = search;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent nextScreen =
					new Intent(FullTextSearch.getActivity(search), Search.class);

			search.startActivity(nextScreen);

			break;
		case 1:
			// No flags are set, so this is an ordinary startActivity of FullTextSearch from within
			// FullTextSearch.
			Intent nextScreenFts =
					new Intent(FullTextSearch.getActivity(search), FullTextSearch.class);

			search.startActivity(nextScreenFts);
			break;
		}
	}
}
