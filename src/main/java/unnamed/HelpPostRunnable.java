/*
 * Forwards an action code to the Help handler. Action 4 posts a HelpRefreshRunnable that receives
 * this object, and any other code does nothing.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Help;

public final class HelpPostRunnable implements Runnable {

    final Help help;
    private final int action;

    public HelpPostRunnable(Help help, int action) {
        this.help = help;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 4:
                Help.getHandler(help).post(new HelpRefreshRunnable(this));
                break;
            default:
        }
    }

}
