package unnamed;

import android.content.Context;

final class DownloadQueueWorker implements Runnable
{
	private final Context context;

	DownloadQueueWorker( Context context ){
		this.context = context;
	}

	@Override public final void run(){
		// Returns at once if another run has already set the flag. The check and the set are one
		// step, so two runs started together can't both pass.
		synchronized( DownloadManager.class ) {
			if( DownloadManager.downloading )
				return;

			DownloadManager.downloading = true;
		}
		int bookNo;
		// Clearing downloading from elsewhere ends the loop after the current book.
		while( DownloadManager.downloading && DownloadManager.queue.size() > 0 ) {
			bookNo = DownloadManager.nextBook();
			DownloadManager.state = DownloadManager.DownloadState.Downloading;
			// Only a successful download dequeues the book.
			if( DownloadManager.downloadBook( context, bookNo, null, null ) ) {
				DownloadManager.state = DownloadManager.DownloadState.Downloaded;
				DownloadManager.dequeue(bookNo);
			}
			if( !DownloadManager.downloading ){
				break;
			}
			try
			{
				// Waits one second between books.
				Thread.sleep(1000);
			}
			catch( Exception e ){}
		}
		DownloadManager.downloading = false;
		DownloadManager.currentBookNo = 0;
		DownloadManager.nextBook();
	}
}
