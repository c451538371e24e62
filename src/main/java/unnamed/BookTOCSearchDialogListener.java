/*
 * Starts a search screen chosen in the table of contents search dialog. Item 0 opens Search and
 * item 1 opens FullTextSearch; any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;

public final class BookTOCSearchDialogListener implements DialogInterface.OnClickListener {
	private BookTOC toc;
	public BookTOCSearchDialogListener(BookTOC toc){
		this.toc = toc;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// The intent's context comes from BookTOC.getActivity, while the launch goes through
			// the BookTOC instance itself.
			Intent nextScreen = new Intent(BookTOC.getActivity(toc), Search.class);

			toc.startActivity(nextScreen);

			break;
		case 1:
			Intent nextScreenFts =
					new Intent(BookTOC.getActivity(toc), FullTextSearch.class);

			toc.startActivity(nextScreenFts);
			break;
		}
	}
}
