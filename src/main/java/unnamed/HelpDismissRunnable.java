/*
 * Dismisses the shared Help dialog, got statically from Help, on whichever thread this is posted
 * to.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Help;

final class HelpDismissRunnable implements Runnable {

    private HelpWebViewClient owner;

    HelpDismissRunnable(HelpWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Help.getDialog().dismiss();
    }

}
