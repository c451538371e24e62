/*
 * Runs the app end to end in its Robolectric host. It builds a library with LibraryMaker, serves
 * it from StandInServer with the proxy set, then sets up the splash activity, prints its view
 * tree, taps the splash image and reports which activity that starts. The two show methods walk
 * the activity's content view depth first. For each view they print its class, app resource name,
 * text, content description and whether it is shown, adding two spaces of indent per level. The
 * server and proxy are stopped in finally, so they come down even when a step throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LibraryMaker;
import standin.StandInServer;

/**
 * The start: runs the launcher in its host (Robolectric) with the server stand-in up, follows the
 * activities it starts and prints what each screen shows. Left out of the default test run:
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        final File library = new File("target/start-library");
        // The library directory must be filled before the server is built over it.
        LibraryMaker.make(library);
        final StandInServer server = new StandInServer(library);
        server.start();
        // The proxy is set only once the server is up, and it is closed in finally after the
        // server stops.
        server.setProxy();
        try {
            // setup() takes the splash through its whole lifecycle up to resumed and visible, so
            // its views exist and its own start logic has run.
            Activity screen = Robolectric.buildActivity(SplashiShiaBook.class).setup().get();
            show(screen);
            System.out.println("-> tap the splash image");
            screen.findViewById(R.id.splashScreenImage).performClick();
            // The intent the click started is popped here; if the tap starts nothing it is null,
            // and the next line throws and fails the run.
            final Intent next = shadowOf(screen).getNextStartedActivity();
            System.out.println("-> started " + next.getComponent().getClassName());
            // Only the home activity gets this explanation; any other started class is just
            // printed above.
            if (next.getComponent().getClassName().equals(braneTorBooks.class.getName())) {
                System.out.println("braneTorBooks.onCreate runs IntegrityChecker first: it checks the installed package, and"
                        + " in this host the package is unsigned (aapt's resource file), so the check ends the process there."
                        + " The start stops here.");
            }
        }
        finally {
            server.stop();
            StandInServer.closeProxy();
        }
    }

    private static void show(final Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        // android.R.id.content holds the activity's own layout, so the dump skips the window
        // decoration around it.
        show(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void show(final View view, final String indent) {
        // Only ids whose top byte is 0x7f, the app package's own resource range, are looked up by
        // name. For example, 0x7f0a0012 >>> 24 is 0x7f, while NO_ID (-1) fails the > 0 test and
        // framework ids fail the byte test, so those print no #name.
        final String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        final String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        final CharSequence description = view.getContentDescription();
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
                + (description == null ? "" : " [" + description + "]") + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            // Children are printed in index order, each one level deeper than its parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
