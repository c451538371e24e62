package unnamed;

import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

/**
 * Leaves the splash screen for braneTorBooks.
 *
 */
public final class SplashTimeoutRunnable implements Runnable {
    
    /**
     * The Splash instance.
     */
    private SplashiShiaBook splash;
    
    /**
     * Constructor.
     *
     * @param spl The Splash instance
     */
    public SplashTimeoutRunnable(final SplashiShiaBook spl) {
        splash = spl;
    }
    
    /**
     * If the splash screen has not already been bypassed, this switches to
     * braneTorBooks.
     */
    @Override
    public void run() {
        // Once launched is set, this does nothing, so a bypassed splash does not launch braneTorBooks
        // a second time.
        if (!splash.launched) {
            final Intent intent = new Intent(splash.getApplicationContext(), braneTorBooks.class);
            // Finishing takes the splash off the back stack, so Back from braneTorBooks does not
            // return to it.
            splash.finish();
            splash.startActivity(intent);
        }
    }
}
