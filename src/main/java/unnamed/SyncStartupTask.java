package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

final class SyncStartupTask implements Runnable
{
	final StartupHolder holder;

	SyncStartupTask( StartupHolder startupHolder ){
		holder = startupHolder;
	}

	@Override public final void run() {
		// ensure that storage is ready
		if( !BookUtils.isStorageReady( Sync.getActivity(holder.sync) ) ){
			Sync.getUiHandler().post( new NoInternetRunnable( this ) );
			return;
		}
		
		// ensure that book directory exists
		holder.sync.getApplicationContext();
		// The directory is created before the sync worker is posted.
		BookDatabase.ensureBookDirectory();

		// start the sync procedure
		Sync.getUiHandler().post( new SyncWorkerRunnable( this ) );
	}
}
