/*
 * Closes the Bookmarks screen from its exit dialog. The static DownloadManager queue is emptied
 * first, so no queued downloads remain.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Bookmarks;

public final class BookmarksExitDialogListener implements DialogInterface.OnClickListener {
	private Bookmarks bookmarks;
	public BookmarksExitDialogListener(Bookmarks bookmarks){
		this.bookmarks = bookmarks;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//Clear download queue
		DownloadManager.queue.clear();
		bookmarks.finish();
	}
}
