/*
 * Routes the choice made in the Bookmarks search dialog. Index 0 starts Search, index 1 starts
 * FullTextSearch, and any other index starts nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;

public final class BookmarksSearchDialogListener implements DialogInterface.OnClickListener {
	private Bookmarks bookmarks;
	public BookmarksSearchDialogListener(Bookmarks bookmarks){
		this.bookmarks = bookmarks;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// The context comes from Bookmarks.getActivity, and the activity is started through
			// the Bookmarks instance; no intent flags are set.
			Intent nextScreen =
					new Intent(Bookmarks.getActivity(bookmarks), Search.class);

			bookmarks.startActivity(nextScreen);

			break;
		case 1:
			Intent nextScreenFts =
					new Intent(Bookmarks.getActivity(bookmarks), FullTextSearch.class);

			bookmarks.startActivity(nextScreenFts);
			break;
		}
	}
}
