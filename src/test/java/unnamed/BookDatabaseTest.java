/*
 * Tests BookDatabase and BookUtils against files on disk. setUp reuses BookPageTest.library for
 * the catalogue, bookmarks and books 1 and 2. It then adds catalogue rows 3 to 5 and writes
 * Book-3.db with pages sealed by BookPageTest.seal, so they are in the form the reader decodes.
 * The tests cover catalogue search and the on-disk listing, locking by version, page decoding with
 * markup, highlighting and digits, empty results for missing files, and contents lookups. Some
 * tests delete files or change key state, so each one relies on setUp rebuilding everything.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * BookPageTest's library (books 1 and 2 on disk) and a set of two volumes: 3 on disk and older
 * than the catalogue says, 4 not on disk; book 5 is not on disk either.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDatabaseTest {
    @Before
    public void setUp() throws Exception {
        BookPageTest.library();
        // The catalogue was just copied from assets by library(); it is reopened writable to add
        // the volume set.
        SQLiteDatabase books = SQLiteDatabase.openDatabase(BookDatabase.databasePath + BookDatabase.booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
        // Rows 3 and 4 are volumes '1' and '2' of one title. Book 3's catalogue Ver of 2 against
        // the Desc Ver of 1 written below is what makes its file older. Books 4 and 5 get no file.
        books.execSQL("INSERT INTO Books (Id, Title, Aurhor, Volume, Ver) VALUES (3, 'الكافي', 1, '1', 2), (4, 'الكافي', 1, '2', 1), (5, 'الرِّسالة', 1, '', 1)");
        books.close();
        // The file is deleted first so the CREATE TABLE statements below do not fail on tables
        // left from an earlier run.
        new File(BookDatabase.bookDir + "Book-3.db").delete();
        SQLiteDatabase book = SQLiteDatabase.openOrCreateDatabase(BookDatabase.bookDir + "Book-3.db", null);
        book.execSQL("CREATE TABLE Pages (Id INTEGER PRIMARY KEY, No TEXT, Text BLOB, FootNote BLOB)");
        book.execSQL("CREATE TABLE Desc (Ver REAL)");
        book.execSQL("CREATE TABLE Toc (Id INTEGER PRIMARY KEY, Title TEXT, PageId INTEGER)");
        book.execSQL("INSERT INTO Desc (Ver) VALUES (1)");
        book.execSQL("INSERT INTO Toc (Title, PageId) VALUES ('الباب الأول', 1), ('الباب الثاني', 3)");
        // Page 1 exercises a title tag, a bold word, a two-digit number, a poem split by '*', and
        // a footnote linking to page 4 of book 2. Pages 2 and 3 only give the contents lookups
        // something to point at.
        book.execSQL("INSERT INTO Pages VALUES (1, '5', ?, ?)", new Object[] { BookPageTest.seal("<tl1>الباب الأول</tl1>\nقال <bld>العلم</bld> 12\n<pom>صدر * عجز</pom>"), BookPageTest.seal("(1) <a href=\"book:2-4\">انظر</a>") });
        book.execSQL("INSERT INTO Pages VALUES (2, '6', ?, ?)", new Object[] { BookPageTest.seal("نص"), BookPageTest.seal("") });
        book.execSQL("INSERT INTO Pages VALUES (3, '7', ?, ?)", new Object[] { BookPageTest.seal("نص"), BookPageTest.seal("") });
        book.close();
    }

    @Test
    public void searchTextFoldsArabicAndBooksOnDiskAreListedWhileStorageIsThere() {
        // The query differs from the stored title "الرِّسالة" by a vowel mark and its last letter,
        // yet it still finds book 5.
        assertEquals(5, BookDatabase.searchBookList("0=0", "الرساله").get(0).bookNo);
        // listBookFiles gives a parenthesised id list for the IN clause. With files 1, 2 and 3 on
        // disk, three rows come back. The volume set comes last and counts one volume, since book
        // 4 has no file and is filtered out.
        ArrayList<BookItem> onDisk = BookDatabase.searchBookList("Books.Id IN " + BookDatabase.listBookFiles(), "");
        assertEquals(3, onDisk.size());
        assertEquals(3, onDisk.get(2).bookNo);
        assertEquals(1, onDisk.get(2).volumeCount);
        // With storage removed, ensureBookDirectory sets bookDir to "Removed" and the file listing
        // becomes the empty list "()".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        BookDatabase.ensureBookDirectory();
        assertEquals("Removed", BookDatabase.bookDir);
        assertEquals("()", BookDatabase.listBookFiles());
    }

    @Test
    public void bookOlderThanTheCatalogueIsLockedAndAMissingOneIsNot() {
        // Book 3's file has Desc Ver 1 while the catalogue says 2, so it is locked. Book 4 has no
        // file at all and is not locked.
        assertTrue(BookUtils.isBookLocked(3));
        assertFalse(BookUtils.isBookLocked(4));
    }

    @Test
    public void pageDecodesWithMarkupHighlightAndFootnoteOnlyWithThePatchedKey() {
        // Page 1 of book 3 decodes into one string per line. The title gets the <#c#> marker and
        // bold, and the search word is wrapped in coloured bold. 12 becomes ١٢, the poem halves
        // become <#r#> and <#l#> lines, and the footnote is the last element with its link's
        // digits converted.
        assertEquals(Arrays.asList("<#c#><b>الباب الأول</b>", "قال <b><font color=\"#a8b72a\">العلم</font></b> ١٢", "<#r#>صدر", "<#l#>عجز", "(١) <a href=\"book:٢-٤\">انظر</a>"),
                BookDatabase.getPageContent(1, 3, "العلم", true));
        // With false the anchor markup is stripped and only its text is left.
        assertEquals("(١) انظر", BookDatabase.getPageContent(1, 3, null, false).get(4));
        // The byte as shipped, before braneTorBooks.onCreate patches it.
        BookDatabase.keyData[2] = 7;
        // With this key byte, decoding fails and the method returns a single empty string instead
        // of throwing.
        assertEquals(Arrays.asList(""), BookDatabase.getPageContent(1, 3, null, true));
        // Each poem becomes a table, the second as well as the first.
        assertFalse(HtmlTextFormatter.formatPoemAndTags("<pom>صدر * عجز</pom> <pom>بيت</pom>", null).contains("<pom>"));
    }

    @Test
    public void aMissingBookOrBookmarksFileGivesAnEmptyResult() {
        // Book 4 has no file, so its version reads as 0 and its page number as empty.
        assertEquals(0.0f, BookDatabase.getContentVersion(4), 0);
        assertEquals("", BookDatabase.getPageNumber(1, 4));
        // Without the bookmarks file, toggling reports false and the bookmarked list is empty
        // rather than an error.
        new File(BookDatabase.databasePath + BookDatabase.bookmarksDbName).delete();
        assertFalse(BookDatabase.toggleBookmark(3, 1, true));
        assertTrue(BookDatabase.loadBookmarkedBooks().isEmpty());
    }

    @Test
    public void contentsLookupOfAPage() {
        // Three entries come from two Toc rows: the first entry has page id 0 and precedes the
        // rows. Entry 2 is the second chapter, whose page id 3 carries the page number '7'.
        ArrayList<Bookmark> toc = BookDatabase.getTableOfContents(3, RuntimeEnvironment.getApplication());
        assertEquals(3, toc.size());
        assertEquals(0, toc.get(0).pageId);
        assertEquals("7", toc.get(2).pageNo);
        // Page id 2 falls under the first chapter, which is entry 1, because the next chapter
        // starts at page id 3.
        assertEquals(1, BookDatabase.getPageIndex(3, 2));
        assertEquals("الباب الأول", BookDatabase.getTocTitle(2, 3));
    }
}
