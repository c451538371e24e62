/*
 * Finishes the Help activity if its dialog is still showing after 5 seconds, waiting 25 seconds
 * more when the dialog is showing at the first check.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Help;

public final class HelpAutoCloseRunnable implements Runnable {

    private Help help;

    public HelpAutoCloseRunnable(Help help) {
        this.help = help;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(5000);
            if (Help.getDialog().isShowing()) {
                Thread.sleep(25000);
            }
        } catch (InterruptedException e) {
        }
        // Also reached after an interrupt, so an interrupted wait can finish Help sooner.
        if (Help.getDialog().isShowing()) {
            this.help.finish();
        }
    }

}
