package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Help;

/**
 * Listens for navigation events on the WebView containing the help HTML.
 *
 */
public final class HelpWebViewClient extends WebViewClient {
    
    /**
     * The Help instance.
     */
    private Help help;

    /**
     * Constructor.
     *
     * @param h The Help activity
     */
    public HelpWebViewClient(final Help h) {
        help = h;
    }

    /**
     * Hands every URL to an external viewer instead of loading it here.
     *
     * @param view WebView
     * @param url URL about to be accessed
     * @return true because we handle everything
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // If no installed app handles the URL, the tap does nothing.
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        try {
            help.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
        }
        // Returning true keeps the WebView from loading the URL itself.
        return true;
    }

    /**
     * Notifies the activity that the page has loaded in the WebView.
     *
     * @param view WebView
     * @param url URL that was just loaded
     */
    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        final Runnable runnable = new HelpDismissRunnable(this);
        // Posted through Help's handler rather than run here. This happens after every page that
        // finishes loading.
        Help.getHandler(help).post(runnable);
    }
}
