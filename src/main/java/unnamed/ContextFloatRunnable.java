package unnamed;

import android.content.Context;

/**
 * A wrapper around a {@link BookDatabase#downloadVersionUpdate(android.content.Context, float)} call, to make it look like a runnable.
 *
 */
final class ContextFloatRunnable implements Runnable {

    /**
     * Parent.
     */
    private DownloadDialogListener owner;

    /**
     * Context.
     */
    private final Context context;

    /**
     * Parameter.
     */
    private final float ver;
    
    /**
     * Constructor.
     *
     * @param iPtr A reverse pointer back to the owner
     * @param con The Context
     * @param v The float parameter
     */
    ContextFloatRunnable(final DownloadDialogListener iPtr, final Context con, final float v) {
        owner = iPtr;
        context = con;
        ver = v;
    }

    /**
     * Executes the {@link BookDatabase#downloadVersionUpdate(android.content.Context, float)} call.
     */
    @Override
    public void run() {
        // The download runs on whichever thread executes this runnable. The context and version
        // used are the ones fixed at construction.
        BookDatabase.downloadVersionUpdate(context, ver);
    }
}
