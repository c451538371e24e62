/*
 * Captures a context and a version number at construction, so the
 * BookDatabase.downloadVersionUpdate call can be handed to a Thread or a Handler as a plain
 * Runnable and run later on that thread.
 */
package unnamed;

import android.content.Context;

/**
 * A wrapper around a {@link BookDatabase#downloadVersionUpdate(android.content.Context, float)} call, to make it look like a runnable.
 *
 */
final class DownloadVersionUpdateRunnable implements Runnable {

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
     * @param owner A reverse pointer back to the owner
     * @param context The Context
     * @param version The new version
     */
    DownloadVersionUpdateRunnable(final DownloadDialogListener owner, final Context context, final float version) {
        // Arguments are stored without checks, so a null context is passed on to
        // downloadVersionUpdate unchanged when run executes.
        this.owner = owner;
        this.context = context;
        ver = version;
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
