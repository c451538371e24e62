/*
 * First step of the Sync screen's start: it runs the storage check on whatever thread runs it,
 * then posts exactly one of SyncNoInternetTask or SyncInitTask to Sync's UI handler.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

/**
 * Runnable that picks a follow-up task from the storage readiness check and posts it.
 */
public final class SyncReadyCheckRunnable implements Runnable
{
    /**
     * Read back by both follow-up tasks through their readyCheck reference.
     */
    final Sync sync;
    
    public void run()
    {
        // Posting to Sync's handler runs the chosen task on that handler's thread.
        if (!BookUtils.isStorageReady(Sync.getActivity(sync)))
            Sync.getUiHandler().post(new SyncNoInternetTask(this));
        else
            Sync.getUiHandler().post(new SyncInitTask(this));
    }
    
    public SyncReadyCheckRunnable(Sync sync)
    {
        this.sync = sync;
    }
}
