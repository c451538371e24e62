/*
 * Sets up the app's catalogue from LibraryMaker's sample plus a book 9 that the library folder
 * lacks, serves the library through StandInServer behind the JVM proxy, and taps book list rows. A
 * tap on book 1 downloads it and opens its contents; book 9 gets 404 and no file; with the server
 * stopped a tap downloads nothing. The finally block always stops the server and closes the proxy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.LibraryMaker;
import standin.StandInServer;

/** A book list tap downloads through the stand-in server; an unknown book or no server leaves no file. */
@RunWith(RobolectricTestRunner.class)
public class ServerDownloadTest {

    private static void until(java.util.function.BooleanSupplier done) throws Exception {
        // Up to 400 rounds of 25 ms, about 10 seconds, pumping the main looper each round; the
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the list row and waits until its download dialog has closed. */
    private static void tap(ListView list, int row) throws Exception {
        // Cleared first, so the wait below needs this tap's dialog and can't end on one left from
        // the previous tap.
        BookList.progressDialog = null;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        until(() -> BookList.progressDialog != null && !BookList.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookListTapDownloadsAndOpensTheBookUnknownOrUnreachableLeavesNoFile() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A phone has an ANDROID_ID (sent as udid); the host has none until it is set.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "host");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BookDatabase.ensureBookDirectory();
        // Ends with a slash because file names are appended straight on, as in the lines below.
        BookDatabase.databasePath = ctx.getDatabasePath("x").getParent() + "/";
        new File(BookDatabase.databasePath).mkdirs();
        File library = Files.createTempDirectory("library").toFile();
        LibraryMaker.make(library);
        Files.copy(new File(library, "Books.db").toPath(), new File(BookDatabase.databasePath + "Books.db").toPath());
        SQLiteDatabase catalogue = SQLiteDatabase.openDatabase(BookDatabase.databasePath + "Books.db", null, SQLiteDatabase.OPEN_READWRITE);
        // Book 9 is in the catalogue but has no Book-9.db in the library folder, so the server
        // answers 404 for it.
        catalogue.execSQL("INSERT INTO Books (Id, Title, Aurhor, Volume, Ver) VALUES (9, 'Not on the server', 1, '', 1)");
        catalogue.close();
        StandInServer server = new StandInServer(library);
        server.start();
        server.setProxy();
        try {
            BookList bookList = Robolectric.buildActivity(BookList.class, new Intent().putExtra("CatCode", "0=0")).setup().get();
            until(() -> BookList.getBooks(bookList) != null && BookList.getBooks(bookList).size() == 3);
            ListView list = BookList.getBookListView(bookList);

            tap(list, 1);
            Intent toc = shadowOf(bookList).getNextStartedActivity();
            assertEquals(BookTOC.class.getName(), toc.getComponent().getClassName());
            assertEquals(1, toc.getIntExtra("bookID", 0));
            // Three is the page count of book 1 in LibraryMaker's sample, so the downloaded file
            // was unpacked and is readable.
            assertEquals(3, BookDatabase.countPages(1));

            tap(list, 3);
            assertFalse(BookUtils.isBookDownloaded(9));

            // With the server stopped and book 1's file removed, the next tap must fail to connect
            // through the proxy.
            server.stop();
            new File(BookDatabase.bookDir + "Book-1.db").delete();
            tap(list, 1);
            assertFalse(BookUtils.isBookDownloaded(1));
            assertNull(shadowOf(bookList).getNextStartedActivity());
            // An empty folder shows that neither the 404 for book 9 nor the failed download left a
            // file behind.
            assertEquals(0, new File(BookDatabase.bookDir).list().length);
        } finally {
            server.stop();
            // Leaves the proxy on a closed port for the tests that follow, instead of this
            // server's port.
            StandInServer.closeProxy();
        }
    }
}
