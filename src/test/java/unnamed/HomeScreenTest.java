/*
 * Tests the splash and the home activity braneTorBooks without running its onCreate. setUp builds
 * the activity, injects its preferences and a static main-looper Handler by reflection, and gives
 * the host a device id. It then fills the databases and book directory from a LibraryMaker library
 * and starts StandInServer with the proxy set; tearDown stops both. Background work posts back
 * through that handler, so await idles the main looper and polls a condition. next pops the next
 * started intent, so each call consumes one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.Supplier;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.LibraryMaker;
import standin.StandInServer;

/**
 * The splash, and the home screen's jobs driven behind its integrity check: braneTorBooks is built,
 * never created; the state onCreate sets after the check (preferences, handler) is set here.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private braneTorBooks books;
    private SharedPreferences prefs;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The extra is spelled "FirsRun" as shown, and "false" keeps the activity off its
        // first-run path.
        books = Robolectric.buildActivity(braneTorBooks.class, new Intent().putExtra("FirsRun", "false")).get();
        prefs = PreferenceManager.getDefaultSharedPreferences(books);
        set(books, "preferences", prefs);
        set(null, "handler", new Handler(Looper.getMainLooper()));
        // The host's device id (a phone always has one).
        Settings.Secure.putString(books.getContentResolver(), Settings.Secure.ANDROID_ID, "host");
        // The databases directory is derived from the activity, with a trailing slash for the
        // direct file-name concatenation used below.
        BookDatabase.databasePath = books.getDatabasePath("x").getParent() + "/";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BookDatabase.ensureBookDirectory();
        File library = new File(books.getFilesDir(), "library");
        LibraryMaker.make(library);
        // Files.copy fails when the parent directory is missing, so the directory is created
        // first.
        new File(BookDatabase.databasePath).mkdirs();
        Files.copy(new File(library, "Books.db").toPath(), new File(BookDatabase.databasePath + "Books.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Two home buttons' books: 4956 on disk, 4966 on the server.
        Files.copy(new File(library, "Book-1.db").toPath(), new File(BookDatabase.bookDir + "Book-4956.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Book 4966 exists only in the served library, so opening it must download it first.
        Files.copy(new File(library, "Book-1.db").toPath(), new File(library, "Book-4966.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
        SQLiteDatabase catalogue = SQLiteDatabase.openDatabase(BookDatabase.databasePath + "Books.db", null, SQLiteDatabase.OPEN_READWRITE);
        catalogue.execSQL("INSERT INTO Books (Id, Title, Aurhor, Volume, Ver) VALUES (4956, 'On disk', 1, '', 1), (4966, 'On the server', 1, '', 1)");
        catalogue.close();
        BookDatabase.bookNames = null;
        server = new StandInServer(library);
        server.start();
        server.setProxy();
    }

    @After
    public void tearDown() {
        server.stop();
        StandInServer.closeProxy();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = braneTorBooks.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private Intent next() {
        return shadowOf(books).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (the work runs on background threads). */
    private static <T> T await(Supplier<T> condition) throws Exception {
        // 200 tries 50 ms apart give about ten seconds before the AssertionError.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            // Any non-null value except Boolean.FALSE ends the wait, so the same helper waits on
            // flags, intents and dialogs.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void splashTapThenTimeoutOpensHomeOnce() {
        // The splash image is tapped and then six seconds pass. The home screen must start exactly
        // once, so the second pop has to be null even though both the tap and the timer could
        // start it.
        SplashiShiaBook splash = Robolectric.buildActivity(SplashiShiaBook.class).setup().get();
        splash.findViewById(R.id.splashScreenImage).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(braneTorBooks.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void integrityCheckRefusesTheHostPackage() throws Throwable {
        // The host package is unsigned, so the check returns a non-zero result.
        assertNotEquals(0, IntegrityChecker.checkIntegrity(books));
    }

    @Test
    public void languageChoiceStoresAndAppliesIt() {
        // Choosing item 1 stores "2" under AppLang and switches the locale to fa.
        new LanguageChoiceClickListener(books, false).onClick(new AlertDialog.Builder(books).create(), 1);
        assertEquals("2", prefs.getString("AppLang", "0"));
        assertEquals("fa", books.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void bookButtonsOpenVolumesAllBooksOrContents() {
        // Category 4948 opens its volume list, all-books opens the search with the "0=0" filter,
        // and book 4956, already on disk, opens its contents directly.
        new BookCategory4948ClickListener(books).onClick(null);
        assertEquals("منهاج الصالحين", next().getStringExtra("bookTitle"));
        new AllBooksClickListener(books).onClick(null);
        assertEquals("0=0", next().getStringExtra("CatCode"));
        new OpenBookClickListener(books).onClick(null);
        Intent toc = next();
        assertEquals(4956, toc.getIntExtra("bookID", 0));
        assertEquals("On disk", toc.getStringExtra("bookTitle"));
    }

    @Test
    public void bookButtonDownloadsABookFirst() throws Exception {
        // Book 4966 is not on disk, so the contents only start after the background download.
        // await waits for that intent, and the progress dialog is closed by then.
        new BookCategory4966ClickListener(books).onClick(null);
        Intent toc = await(this::next);
        assertEquals(4966, toc.getIntExtra("bookID", 0));
        assertTrue(BookUtils.isBookDownloaded(4966));
        assertFalse(braneTorBooks.getDownloadProgress().isShowing());
    }

    @Test
    public void cancelDuringADownloadLeavesNoFileAndOpensNothing() throws Exception {
        boolean[] done = new boolean[1];
        // The download's progress steps wait until its dialog's Cancel has cleared the flag.
        set(null, "handler", new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long when) {
                while (msg.getCallback() instanceof ProgressUpdater && BookUtils.downloadRunning) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                    }
                }
                // A posted DismissDialogTask marks the end of the download, which is what the test
                // waits for below.
                done[0] |= msg.getCallback() instanceof DismissDialogTask;
                return super.sendMessageAtTime(msg, when);
            }
        });
        // The flag is cleared first so the wait below sees this download set it.
        BookUtils.downloadRunning = false;
        new BookCategory4966ClickListener(books).onClick(null);
        await(() -> BookUtils.downloadRunning);
        braneTorBooks.getDownloadProgress().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> done[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BookUtils.isBookDownloaded(4966));
        // A cancelled download leaves neither the book file nor its temporary file, and starts no
        // screen.
        assertFalse(new File(BookDatabase.bookDir + "temp.tmp1").exists());
        assertNull(next());
    }

    @Test
    public void logoChecksForANewerCatalogueAndYesReplacesIt() throws Exception {
        // The logo fetches the server's catalogue version, records 1.5 as LastVer and offers it in
        // a dialog. Yes then downloads it and records LocalVer.
        new BooksLogoClickListener(books).onClick(null);
        await(() -> prefs.getFloat("LastVer", 0) == 1.5f);
        AlertDialog offer = await(ShadowAlertDialog::getLatestAlertDialog);
        assertTrue(shadowOf(offer).getMessage().toString().contains("1.5"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> prefs.getFloat("LocalVer", 0) == 1.5f);
        // The server's catalogue lacks the row setUp added; the old one is kept for readOldVersions.
        assertEquals("", BookDatabase.getBookTitle(4956));
        // The old catalogue's version for 4956 is still readable even though the new catalogue
        // lacks the row.
        assertEquals(1f, BookDatabase.readOldVersions().get(4956), 0);
    }

    @Test
    public void menuOpensTheScreensAndExitAsksWhileDownloadsAreQueued() {
        // Search first shows a chooser, and item 1 opens the full-text search.
        books.onOptionsItemSelected(new RoboMenuItem(R.id.MSearch));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(next().getComponent().getClassName().endsWith(".FullTextSearch"));
        int[] items = { R.id.MSync, R.id.MBookmarks, R.id.MSetting };
        String[] screens = { ".Sync", ".Bookmarks", ".Settings" };
        for (int i = 0; i < 3; i++) {
            books.onOptionsItemSelected(new RoboMenuItem(items[i]));
            assertTrue(next().getComponent().getClassName().endsWith(screens[i]));
        }
        // A queued download makes Back ask instead of finishing. Exit's Yes then empties the queue
        // and finishes the activity.
        DownloadManager.queue.add(7);
        books.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(books.isFinishing());
        books.onOptionsItemSelected(new RoboMenuItem(R.id.MExit));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DownloadManager.queue.isEmpty());
        assertTrue(books.isFinishing());
    }

    @Test
    public void languageChangeInSettingsRestartsWithoutFirstRunWork() {
        books.onOptionsItemSelected(new RoboMenuItem(R.id.MSetting));
        // Returning RESULT_OK from the settings restarts the home screen with FirsRun "false" and
        // finishes this one.
        shadowOf(books).receiveResult(next(), Activity.RESULT_OK, null);
        Intent restart = next();
        assertEquals(braneTorBooks.class.getName(), restart.getComponent().getClassName());
        assertEquals("false", restart.getStringExtra("FirsRun"));
        assertTrue(books.isFinishing());
    }
}
