package unnamed;

import android.content.DialogInterface;

/**
 * Sets the shared BookUtils.confirmed flag, whichever dialog button was pressed.
 */
final class ConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        BookUtils.confirmed = true;
    }

    ConfirmClickListener(SearchDialogStarter owner)
    {
        this.owner = owner;
    }

        private SearchDialogStarter owner;
}
