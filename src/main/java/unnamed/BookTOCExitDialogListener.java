/*
 * When the exit dialog is confirmed, empties the shared static DownloadManager queue and then
 * finishes the table of contents screen.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;

public final class BookTOCExitDialogListener implements DialogInterface.OnClickListener {
	private BookTOC toc;
	public BookTOCExitDialogListener(BookTOC toc){
		this.toc = toc; 
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//Clear download queue
		DownloadManager.queue.clear();
		toc.finish();
	}
}
