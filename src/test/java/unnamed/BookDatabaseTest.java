package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.LibraryMaker;
import standin.StandInServer;

/**
 * The catalogue (first-run asset copies plus a few rows) and one book file, Book-3.db, volume 2
 * of a set, on disk and older than the catalogue says.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDatabaseTest {
    private Context ctx;

    private static byte[] seal(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(bytes);
        zip.write(text.getBytes("UTF-8"));
        zip.close();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(BookDatabase.aesKey, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(bytes.toByteArray());
    }

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        BookDatabase2.databasePath = ctx.getDatabasePath("x").getParent() + "/";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BookDatabase.ensureBookDirectory();
        BookDatabase.keyData[2] = 28;
        BookDatabase.bookNames = null;
        BookDatabase.copyDatabaseFromAssets(ctx, BookDatabase2.booksDbName);
        BookDatabase.copyDatabaseFromAssets(ctx, BookDatabase2.bookmarksDbName);
        SQLiteDatabase books = SQLiteDatabase.openDatabase(BookDatabase2.databasePath + BookDatabase2.booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
        books.execSQL("INSERT INTO Dictionary (Id, Value) VALUES (1, 'الطوسي'), (2, 'الكليني')");
        books.execSQL("INSERT INTO Books (Id, Title, Aurhor, Volume, Ver) VALUES (1, 'الرسالة', 1, '', 1), (2, 'الكافي', 2, '1', 1), (3, 'الكافي', 2, '2', 2)");
        books.close();
        new File(BookDatabase.bookDir + "Book-3.db").delete();
        SQLiteDatabase book = SQLiteDatabase.openOrCreateDatabase(BookDatabase.bookDir + "Book-3.db", null);
        book.execSQL("CREATE TABLE Pages (Id INTEGER PRIMARY KEY, No TEXT, Text BLOB, FootNote BLOB)");
        book.execSQL("CREATE TABLE Desc (Ver REAL)");
        book.execSQL("CREATE TABLE Toc (Id INTEGER PRIMARY KEY, Title TEXT, PageId INTEGER)");
        book.execSQL("INSERT INTO Desc (Ver) VALUES (1)");
        book.execSQL("INSERT INTO Toc (Title, PageId) VALUES ('الباب الأول', 1), ('الباب الثاني', 3)");
        book.execSQL("INSERT INTO Pages VALUES (1, '5', ?, ?)", new Object[] { seal("<tl1>الباب الأول</tl1>\nقال <bld>العلم</bld> 12\n<pom>صدر * عجز</pom>"), seal("(1) <a href=\"book:2-4\">انظر</a>") });
        book.execSQL("INSERT INTO Pages VALUES (2, '6', ?, ?)", new Object[] { seal("نص"), seal("") });
        book.execSQL("INSERT INTO Pages VALUES (3, '7', ?, ?)", new Object[] { seal("نص"), seal("") });
        book.close();
    }

    @Test
    public void catalogueFiltersBySetSearchTextFormAndDisk() {
        ArrayList<BookItem> all = BookDatabase.searchBookList("0=0", "");
        assertEquals(2, all.size());
        assertEquals(3, all.get(1).bookNo);
        assertEquals(2, all.get(1).volumeCount);
        assertEquals(1, BookDatabase.searchBookList("0=0", "الرساله").get(0).bookNo);
        String form = "1=1 AND " + BookDatabase.tableColumn("D1.value") + " LIKE '%" + HtmlTextFormatter.normalizeArabic("الكلينى") + "%'";
        assertEquals(3, BookDatabase.queryBooksDetailed(form, "").get(0).bookNo);
        assertEquals("(3)", BookDatabase.listBookFiles());
        ArrayList<BookItem> onDisk = BookDatabase.searchBookList("Books.Id IN " + BookDatabase.listBookFiles(), "");
        assertEquals(1, onDisk.size());
        assertEquals(1, onDisk.get(0).volumeCount);
        ArrayList<BookItem> volumes = BookDatabase.queryBooks("author='الكليني' AND title='الكافي'", "");
        assertEquals(2, volumes.size());
        assertEquals("2", volumes.get(1).volumeName);
        assertEquals("الكافي", BookDatabase.getBookTitle(3));
    }

    @Test
    public void bookOlderThanCatalogueIsOutdated() {
        assertTrue(BookUtils.isBookLocked(3));
        assertFalse(BookDatabase.isBookOutdated(3, 1f));
        assertFalse(BookDatabase.isBookOutdated(1, 9f));
    }

    @Test
    public void pageDecodesWithMarkupHighlightAndFootnote() {
        ArrayList<String> lines = BookDatabase.getPageContent(1, 3, "العلم", true);
        assertEquals("<#c#><b>الباب الأول</b>", lines.get(0));
        assertEquals("قال <b><font color=\"#a8b72a\">العلم</font></b> ١٢", lines.get(1));
        assertEquals("<#r#>صدر", lines.get(2));
        assertEquals("<#l#>عجز", lines.get(3));
        assertEquals("(١) <a href=\"book:٢-٤\">انظر</a>", lines.get(4));
        assertEquals("(١) انظر", BookDatabase.getPageContent(1, 3, null, false).get(4));
    }

    @Test
    public void contentsLookupOfAPage() {
        ArrayList<Bookmark> toc = BookDatabase.getTableOfContents(3, ctx);
        assertEquals(3, toc.size());
        assertEquals("7", toc.get(2).pageNo);
        assertEquals(1, BookDatabase.getPageIndex(3, 2));
        assertEquals("الباب الأول", BookDatabase.getTocTitle(2, 3));
        assertEquals("٦", BookDatabase.formatPageNumber(2, 3));
        assertEquals(3, BookDatabase.getPageIdByNumber("7", 3));
    }

    @Test
    public void bookmarkToggledOnAndOffWithBookmarksList() {
        assertTrue(BookDatabase2.toggleBookmark(3, 2, true));
        ArrayList<BookSelection> marked = BookDatabase2.loadBookmarkedBooks();
        assertEquals(1, marked.size());
        assertEquals(3, marked.get(0).end);
        assertEquals(2, (int) marked.get(0).ids.get(0));
        assertFalse(BookDatabase2.toggleBookmark(3, 2, true));
        assertEquals(0, BookDatabase2.loadBookmarkedBooks().size());
    }

    @Test
    public void versionCheckStoresLastVerAndUpdateReplacesCatalogue() throws Exception {
        File library = Files.createTempDirectory("library").toFile();
        LibraryMaker.make(library);
        StandInServer server = new StandInServer(library);
        server.start();
        server.setProxy();
        // A phone always has an ANDROID_ID (sent as udid); the host has none until it is set.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "host");
        try {
            braneTorBooks home = Robolectric.buildActivity(braneTorBooks.class).get();
            BookDatabase.checkForUpdates(home);
            for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1.5f, PreferenceManager.getDefaultSharedPreferences(home).getFloat("LastVer", 0), 0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 200 && PreferenceManager.getDefaultSharedPreferences(home).getFloat("LocalVer", 0) != 1.5f; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1.5f, PreferenceManager.getDefaultSharedPreferences(home).getFloat("LocalVer", 0), 0);
            assertEquals("The Lamp", BookDatabase.getBookTitle(1));
            assertEquals(1f, BookDatabase.readOldVersions().get(1), 0);
        } finally {
            server.stop();
            StandInServer.clearProxy();
        }
    }
}
