package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

final class SyncRefreshTask implements Runnable
{
	private SyncRefresher holder;
	
	SyncRefreshTask( SyncRefresher refresher ){
		holder = refresher;
	}
	
	@Override public final void run() {
		Sync.getContext( holder.sync );
		// The book directory is ensured before the list and then the view are refreshed.
		BookDatabase.ensureBookDirectory();
	    Sync.refreshBookList( holder.sync );
	    Sync.updateSyncView( holder.sync );
	}
}
