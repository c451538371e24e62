package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Help;

/**
 * Reloads the Help content.
 *
 */
final class HelpRefreshRunnable implements Runnable {
    
    /**
     * Parent.
     */
    private HelpPostRunnable parent;

    /**
     * Constructor.
     *
     * @param p The parent
     */
    HelpRefreshRunnable(final HelpPostRunnable p) {
        parent = p;
    }

    /**
     * Loads the Help activity's data into it.
     */
    @Override
    public void run() {
        // The data is read from Help when this runs, not when the runnable was posted.
        Help.load(parent.help, Help.getData(parent.help));
    }
}
