/*
 * Robolectric tests that drive Search, Settings and Help through their own buttons, menus and
 * listeners, then read back the started intents, dialogs and titles. Background work is awaited
 * with idleUntil, which sleeps and idles the main looper in turns.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.BookDatabase;
import unnamed.BookItem;
import unnamed.DownloadManager;
import unnamed.HelpAutoCloseRunnable;

/** The book search form, Settings and Help, through the listeners their activities set. */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingsHelpTest {

    /**
     * Up to 300 rounds of 10 ms, about 3 s; it stops early once done holds and asserts nothing
     * itself.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void formFindsABookByTitleAndAuthorInTheBookList() throws Exception {
        // Seeds Alpha by Ann, Alpha by Bob and Beta by Bob, so only title and author together
        // single out book 2.
        BookDatabase.databasePath = RuntimeEnvironment.getApplication().getDatabasePath("x").getParent() + "/";
        BookDatabase.copyDatabaseFromAssets(RuntimeEnvironment.getApplication(), BookDatabase.booksDbName);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(BookDatabase.databasePath + BookDatabase.booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO Dictionary VALUES (1, 'Ann'), (2, 'Bob')");
        db.execSQL("INSERT INTO Books (Id, Title, Aurhor, Volume, Ver) VALUES (1, 'Alpha', 1, '', 1), (2, 'Alpha', 2, '', 1), (3, 'Beta', 2, '', 1)");
        db.close();
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        // The padded lowercase title still finds book 2 below.
        Search.getTitleField(search).setText(" alp ");
        Search.getAuthorField(search).setText("Bob");
        search.findViewById(R.id.SbtnGo).performClick();
        Intent result = shadowOf(search).getNextStartedActivity();
        // The form hands its query to BookList through the started intent, with Mode "2"; that
        // BookList is then built from the same intent.
        assertEquals("2", result.getStringExtra("Mode"));
        BookList list = Robolectric.buildActivity(BookList.class, result).setup().get();
        idleUntil(() -> BookList.getBookListView(list).getAdapter() != null);
        assertEquals(1, BookList.getBooks(list).size());
        assertEquals(2, ((BookItem) BookList.getBooks(list).get(0)).bookNo);
    }

    @Test
    public void exitWithQueuedDownloadsAsksExitOrCancel() {
        // One queued book makes Exit ask first, with Cancel on the negative button; confirming
        // finishes the activity and empties the queue.
        DownloadManager.queue.add(3);
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        shadowOf(search).clickMenuItem(R.id.MExit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(search.getString(R.string.Cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        assertTrue(DownloadManager.queue.isEmpty());
    }

    @Test
    public void settingsShowVersionsAppliesLanguageAndOpensAbout() {
        // LastVer is the key VersionCheckCallback writes; Settings shows it after two tabs, while
        // LocalVer, never stored, shows 1.0.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putFloat("LastVer", 1.5f).commit();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(settings.getString(R.string.LastDV) + "\t\t1.5", settings.findPreference("LastVer").getTitle().toString());
        assertEquals(settings.getString(R.string.LocalDV) + "\t\t1.0", settings.findPreference("LocalVer").getTitle().toString());
        ((ListPreference) settings.findPreference("AppLang")).setValue("2");
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("آخرین نسخهٔ داده‌ها\t\t1.5", settings.findPreference("LastVer").getTitle().toString());
        Preference about = settings.findPreference("About");
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(Help.class.getName(), help.getComponent().getClassName());
        assertEquals(4, help.getIntExtra("Mode", 0));
    }

    @Test
    public void helpLoadsItsPageBehindTheDialogAndSendsLinksOut() throws Exception {
        // In mode 4 Help shows a dialog at once and loads the bundled help page in the background,
        // hence the wait for the last loaded URL.
        Help help = Robolectric.buildActivity(Help.class, new Intent().putExtra("Mode", 4)).setup().get();
        WebView web = (WebView) help.findViewById(R.id.HelpWebView);
        assertTrue(Help.getDialog().isShowing());
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page-finished callback is called by hand; idling the main looper then lets the
        // dialog close.
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Help.getDialog().isShowing());
        // Returning true means the WebView does not load the link itself; it goes out as an
        // ACTION_VIEW intent with the same data.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.org/"));
        Intent view = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/", view.getDataString());
    }

    @Test
    public void helpClosesItselfWhileTheDialogStillShows() throws Exception {
        Help help = Robolectric.buildActivity(Help.class, new Intent().putExtra("Mode", 4)).setup().get();
        // An interrupt cuts the wait short; the check that follows is the one the 30 s end runs.
        Thread wait = new Thread(new HelpAutoCloseRunnable(help));
        wait.start();
        wait.interrupt();
        wait.join();
        assertTrue(help.isFinishing());
    }
}
