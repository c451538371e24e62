package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

final class DownloadDialogListener implements DialogInterface.OnClickListener
{
	private final Context context;
	private final float version;

	DownloadDialogListener( braneTorBooks books, float version ){
		context = books;
		this.version = version;
	}

	/**
	 * Ignores which button was pressed; the stored version always goes to the posted task.
	 */
	@Override public final void onClick( DialogInterface dialog, int which ){
		BookDatabase.handler.post( new DownloadVersionUpdateRunnable( this, context, version ) );
	}
}
