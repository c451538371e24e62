/*
 * Runs on Sync's UI handler once SyncReadyCheckRunnable has found storage ready, and does the
 * screen's setup through Sync's static helpers on the readyCheck's sync.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

final class SyncInitTask implements Runnable
{
	private SyncReadyCheckRunnable readyCheck;
	
	SyncInitTask( SyncReadyCheckRunnable check ){
		readyCheck = check;
	}
	
	@Override public final void run() {
		Sync.getActivity( readyCheck.sync );
		// The book directory is ensured before the views and then the listeners are set up.
		BookDatabase.ensureBookDirectory();
	    Sync.initViews( readyCheck.sync );
	    Sync.initListeners( readyCheck.sync );
	}
}
