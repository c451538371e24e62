package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

final class SyncRefreshTask implements Runnable
{
	private SyncRefresher holder;
	
	SyncRefreshTask( SyncRefresher refresher ){
		holder = refresher;
	}
	
	@Override public final void run() {
		Sync.getActivity( holder.sync );
		// The book directory is ensured before the views and then the listeners are set up.
		BookDatabase.ensureBookDirectory();
	    Sync.initViews( holder.sync );
	    Sync.initListeners( holder.sync );
	}
}
