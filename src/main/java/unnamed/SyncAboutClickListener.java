/*
 * Keeps the Sync object and asks Sync.getActivity for the activity at each click. That activity,
 * not the Sync object, is the context given to BookDatabase.showAboutDialog.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

/**
 * Opens the about dialog with the Sync's activity as context, whichever view was clicked.
 */
public final class SyncAboutClickListener
    implements android.view.View.OnClickListener
{

    public SyncAboutClickListener(Sync s)
    {
        sync = s;
    }

    public final void onClick(View view)
    {
        BookDatabase.showAboutDialog(Sync.getActivity(sync));
    }

    private Sync sync;
}
