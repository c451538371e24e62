package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

final class SyncStartupTask implements Runnable
{
	final SyncActionClickListener listener;

	SyncStartupTask( SyncActionClickListener actionListener ){
		listener = actionListener;
	}

	@Override public final void run() {
		// ensure that storage is ready
		if( !BookUtils.isStorageReady( Sync.getActivity(listener.sync) ) ){
			Sync.getUiHandler().post( new NoInternetRunnable( this ) );
			return;
		}
		
		// ensure that book directory exists
		listener.sync.getApplicationContext();
		// The directory is created before the sync worker is posted.
		BookDatabase.ensureBookDirectory();

		// start the sync procedure
		Sync.getUiHandler().post( new SyncWorkerRunnable( this ) );
	}
}
