/*
 * Click handler on a BookPage that returns to the braneTorBooks activity and passes a "FirsRun"
 * string extra of "false".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class OpenHomeClickListener implements View.OnClickListener
{
	private BookPage page;

	public OpenHomeClickListener( BookPage bookPage ){
		page = bookPage;
	}

	// Returns to the existing home activity instead of stacking a new one.
	@Override public final void onClick( View v ){
		final Intent intent = new Intent( page, braneTorBooks.class );
		// CLEAR_TOP finishes the activities above an existing braneTorBooks in the task, this
		// BookPage included.
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        // The value is the string "false", not a boolean.
        intent.putExtra( "FirsRun", "false");
		page.startActivity(intent);
	}
}
