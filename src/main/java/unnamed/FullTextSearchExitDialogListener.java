/*
 * Confirms leaving full-text search from its exit dialog. The static DownloadManager queue is
 * emptied before the screen is finished.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;

public final class FullTextSearchExitDialogListener implements DialogInterface.OnClickListener {
    private FullTextSearch search;
	public FullTextSearchExitDialogListener(FullTextSearch search){
		this.search = search;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//Clear download queue
		DownloadManager.queue.clear();
		search.finish();
	}
}
