/*
 * BookUtils.search reads the flag only between books and between pages, so the stop is not
 * immediate; the loop then ends and posts SearchDialogDismisser.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Sets the shared BookUtils.searchCancelled flag, whichever dialog button was pressed.
 */
final class SearchProgressCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialog, int which)
    {
        BookUtils.searchCancelled = true;
    }

    SearchProgressCancelListener(SearchDialogStarter owner)
    {
        this.owner = owner;
    }

        private SearchDialogStarter owner;
}
