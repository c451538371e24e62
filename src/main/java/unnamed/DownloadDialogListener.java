package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

final class DownloadDialogListener implements DialogInterface.OnClickListener
{
	private final Context context;
	private final float scale;

	DownloadDialogListener( braneTorBooks book, float downloadSize ){
		context = book;
		scale = downloadSize;
	}

	/**
	 * Ignores which button was pressed; the stored size always goes to the posted task.
	 */
	@Override public final void onClick( DialogInterface dialog, int which ){
		BookDatabase.handler.post( new ContextFloatRunnable( this, context, scale ) );
	}
}
