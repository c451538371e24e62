/*
 * Continue handler on the splash screen. It finishes the splash, starts the main braneTorBooks
 * activity and sets the splash's launched flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class SplashContinueClickListener implements View.OnClickListener {

    private SplashiShiaBook splash;

    public SplashContinueClickListener(SplashiShiaBook splash) {
        this.splash = splash;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.splash.getApplicationContext(), braneTorBooks.class);
        // finish only marks the splash for closing, so startActivity still works on it right
        // after.
        this.splash.finish();
        this.splash.startActivity(intent);
        this.splash.launched = true;
    }

}
