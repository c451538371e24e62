/*
 * Exercises the BookPage reader without running its onCreate. setUp builds the library and the
 * activity, inflates book_page and injects views into private fields by reflection. It then sets
 * the book, page and title, wires the listeners onCreate attaches later, and loads page 1. Page
 * loads run on a worker tracked by PageHolder. await polls the holder's pending flag, then idles
 * the main looper so the view updates the worker posted are applied before any assert. seal and
 * library are shared with BookDatabaseTest, which builds on the same two books.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The reader behind the integrity check: BookPage is built, not created; the test binds its views
 * as onCreate does before the check and then runs what follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPageTest {
    private BookPage page;

    /**
     * Gzips the UTF-8 text, then encrypts it with AES/CBC/PKCS5Padding under BookDatabase.aesKey
     * and an all-zero IV. That is the BLOB form the page decoding in these tests reads back. Empty
     * text still gives a non-empty blob, so pages without footnotes are stored the same way.
     */
    static byte[] seal(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(bytes);
        zip.write(text.getBytes("UTF-8"));
        zip.close();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(BookDatabase.aesKey, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(bytes.toByteArray());
    }

    /**
     * Each pages entry is {page number, text, footnote}; page ids run from 1 in array order. A
     * single Toc row names page 1.
     */
    private static void book(int n, String[]... pages) throws Exception {
        // The delete keeps CREATE TABLE from failing on a file left by an earlier test.
        new File(BookDatabase.bookDir + "Book-" + n + ".db").delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(BookDatabase.bookDir + "Book-" + n + ".db", null);
        db.execSQL("CREATE TABLE Pages (Id INTEGER PRIMARY KEY, No TEXT, Text BLOB, FootNote BLOB)");
        db.execSQL("CREATE TABLE Desc (Ver REAL)");
        db.execSQL("CREATE TABLE Toc (Id INTEGER PRIMARY KEY, Title TEXT, PageId INTEGER)");
        db.execSQL("INSERT INTO Desc (Ver) VALUES (1)");
        db.execSQL("INSERT INTO Toc (Title, PageId) VALUES ('باب', 1)");
        for (int i = 0; i < pages.length; i++)
            db.execSQL("INSERT INTO Pages VALUES (?, ?, ?, ?)", new Object[] { i + 1, pages[i][0], seal(pages[i][1]), seal(pages[i][2]) });
        db.close();
    }

    /** Two downloaded books (1: three pages, a link to page "12" of book 2; 2: two pages) and empty bookmarks. */
    static void library() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The trailing slash is needed because callers append file names directly to databasePath.
        BookDatabase.databasePath = ctx.getDatabasePath("x").getParent() + "/";
        // Storage must read as mounted before ensureBookDirectory, otherwise bookDir becomes
        // "Removed" and the book files below would have no directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BookDatabase.ensureBookDirectory();
        // Set on every call because BookDatabaseTest overwrites this byte with 7; the page tests
        // expect decoding with 28.
        BookDatabase.keyData[2] = 28;
        BookDatabase.bookNames = null;
        // Both databases start as fresh copies from assets, and the rows below are added on top.
        BookDatabase.copyDatabaseFromAssets(ctx, BookDatabase.booksDbName);
        BookDatabase.copyDatabaseFromAssets(ctx, BookDatabase.bookmarksDbName);
        SQLiteDatabase books = SQLiteDatabase.openDatabase(BookDatabase.databasePath + BookDatabase.booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
        // The books below give 1 in Aurhor, matching this Dictionary id.
        books.execSQL("INSERT INTO Dictionary (Id, Value) VALUES (1, 'المؤلف')");
        books.execSQL("INSERT INTO Books (Id, Title, Aurhor, Volume, Ver) VALUES (1, 'المصباح', 1, '', 1), (2, 'الروضة', 1, '', 1)");
        books.close();
        // Book 1's footnote links to book:2-12, which is page number '12' of book 2, stored as
        // page id 2.
        book(1, new String[] { "1", "نور الهدى", "(1) <a href=\"book:2-12\">انظر</a>" }, new String[] { "2", "الصفحة الثانية", "" }, new String[] { "3", "الصفحة الثالثة", "" });
        book(2, new String[] { "11", "الروضة الأولى", "" }, new String[] { "12", "نور الروضة", "" });
    }

    @Before
    public void setUp() throws Exception {
        library();
        // get() without create() returns the activity with onCreate not run, so everything
        // onCreate would bind is done by hand below.
        page = Robolectric.buildActivity(BookPage.class, new Intent().putExtra("BookId", 1).putExtra("PageId", 1)).get();
        // What onCreate binds before the check (the preferences' defaults: cross references shown).
        page.setContentView(R.layout.book_page);
        // Names and ids are paired by index, so both arrays must keep the same length and order.
        String[] fields = { "bookmarkButton", "titleView", "pageNumberView", "positionView", "seekBar", "homeButton", "bookmarkActiveButton", "forwardButton", "previousButton", "loadingProgress", "backgroundLayout", "scrollView", "contentView", "footnoteView", "footnoteLine" };
        int[] ids = { R.id.imgBookmark, R.id.PBtxtTitle, R.id.PBtxtPageNumebr, R.id.PBtxtPosition, R.id.PBseekBar, R.id.PBimgBtnHome, R.id.imgBookmark_active, R.id.PBbtnForward, R.id.PBbtnPrevious, R.id.pageLoadingProgress, R.id.PBbackground, R.id.bookPagerContainer, R.id.txtBookContent, R.id.txtBookFootnote, R.id.PBFootnoteLine };
        for (int i = 0; i < ids.length; i++)
            field(fields[i]).set(page, page.findViewById(ids[i]));
        // With cross references on, footnote links stay clickable spans, which the link test
        // needs.
        field("showCrossRefs").set(page, true);
        page.bookId = 1;
        page.pageId = 1;
        page.bookTitle = BookDatabase.getBookTitle(1);
        // What onCreate does after it.
        BookPage.getSeekBar(page).setMax(BookPage.getPageCount(page));
        BookPage.getForwardButton(page).setOnTouchListener(new PageTurnTouchListener(page));
        BookPage.getPreviousButton(page).setOnTouchListener(new PreviousPageTouchListener(page));
        page.findViewById(R.id.imgBookmark).setOnClickListener(new BookPageBookmarkClickListener(page));
        BookPage.getBookmarkActiveButton(page).setOnClickListener(new BookmarkToggleListener(page));
        load(1, 1);
    }

    private static Field field(String name) throws Exception {
        Field f = BookPage.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Waits for the page's worker, then runs what it posted. */
    private void await() throws Exception {
        // If the worker never clears pending, this loop has no timeout and the test hangs.
        PageHolder holder = (PageHolder) field("pageHolder").get(page);
        while (holder.pending)
            Thread.sleep(10);
        // Idling the main looper runs what the worker posted back, which is when the views
        // actually change.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void load(int bookId, int pageId) throws Exception {
        BookPage.loadPage(page, bookId, pageId);
        await();
    }

    private String text() {
        return page.contentView.getText().toString();
    }

    private void tap(View button) throws Exception {
        // A single ACTION_UP is enough for the page-turn listeners to act, as the navigation test
        // shows.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await();
    }

    @Test
    public void pageShowsTextFootnoteAndNumber() throws Exception {
        // The footnote line is visible because page 1 has a footnote. The page number '1' shows as
        // ١, and the title comes from the book's only Toc row.
        assertEquals("نور الهدى", text());
        TextView footnote = (TextView) page.findViewById(R.id.txtBookFootnote);
        assertEquals("(١) انظر", footnote.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.PBFootnoteLine).getVisibility());
        assertEquals("١", BookPage.getPageNumberView(page).getText().toString());
        assertEquals("باب", BookPage.getTitleView(page).getText().toString());
    }

    @Test
    public void nextPreviousAndSeekBarStopAtTheEnds() throws Exception {
        // Previous on page 1 stays on page 1, and forward past page 3 stays on page 3.
        tap(BookPage.getPreviousButton(page));
        assertEquals(1, page.pageId);
        tap(BookPage.getForwardButton(page));
        tap(BookPage.getForwardButton(page));
        assertEquals("الصفحة الثالثة", text());
        tap(BookPage.getForwardButton(page));
        assertEquals(3, page.pageId);
        tap(BookPage.getPreviousButton(page));
        assertEquals("الصفحة الثانية", text());
        PageSeekBarListener seek = new PageSeekBarListener(page);
        // Progress 3 shows page 1, progress 0 shows page 3, and page 3 then reads as progress 1.
        // onStopTrackingTouch starts the load, so await follows it.
        seek.onProgressChanged(BookPage.getSeekBar(page), 3, true);
        seek.onStopTrackingTouch(BookPage.getSeekBar(page));
        await();
        assertEquals("نور الهدى", text());
        seek.onProgressChanged(BookPage.getSeekBar(page), 0, true);
        seek.onStopTrackingTouch(BookPage.getSeekBar(page));
        await();
        assertEquals("الصفحة الثالثة", text());
        assertEquals(1, BookPage.getSeekBar(page).getProgress());
    }

    @Test
    public void bookmarkToggleSetsAndClearsTheMark() throws Exception {
        // The toggle call with false is used here to read the mark's state after each click.
        page.findViewById(R.id.imgBookmark).performClick();
        assertTrue(BookDatabase.toggleBookmark(1, 1, false));
        assertEquals(View.VISIBLE, BookPage.getBookmarkActiveButton(page).getVisibility());
        BookPage.getBookmarkActiveButton(page).performClick();
        assertFalse(BookDatabase.toggleBookmark(1, 1, false));
        assertEquals(View.INVISIBLE, BookPage.getBookmarkActiveButton(page).getVisibility());
    }

    @Test
    public void footnoteLinkOpensAPageOfAnotherDownloadedBook() throws Exception {
        Spanned footnote = (Spanned) ((TextView) page.findViewById(R.id.txtBookFootnote)).getText();
        // The span's onClick is given a null view. Following book:2-12 switches bookId to 2 and
        // shows the page numbered ١٢.
        footnote.getSpans(0, footnote.length(), ClickableSpan.class)[0].onClick(null);
        await();
        assertEquals("نور الروضة", text());
        assertEquals(2, page.bookId);
        assertEquals("١٢", BookPage.getPageNumberView(page).getText().toString());
    }

    @Test
    public void zoomInAndOutKeepTheFontSize() throws Exception {
        // The preferences field is set by hand because onCreate, which would set it, never ran.
        field("preferences").set(page, PreferenceManager.getDefaultSharedPreferences(page));
        field("fontSize").set(page, 25);
        // Starting at 25, two steps in and one out end at 28, a net change of 3. The result is
        // stored as a string under FontSize and applied to the content view.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.ZoomIn));
        page.onOptionsItemSelected(new RoboMenuItem(R.id.ZoomIn));
        page.onOptionsItemSelected(new RoboMenuItem(R.id.ZoomOut));
        assertEquals("28", PreferenceManager.getDefaultSharedPreferences(page).getString("FontSize", ""));
        assertEquals(28f, page.contentView.getTextSize(), 0);
    }

    @Test
    public void tapOnThePageShowsAndHidesTheControls() throws Exception {
        View scroll = page.findViewById(R.id.bookPagerContainer);
        // The scroll view's listener is attached here because setUp does not wire it.
        scroll.setOnTouchListener(new ScrollTouchListener(page));
        // Each down-up tap at the same point toggles the controls: the first tap shows the home
        // button, the second hides it.
        for (int visibility : new int[] { View.VISIBLE, View.INVISIBLE }) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 5, 5, 0));
            assertEquals(visibility, BookPage.getHomeButton(page).getVisibility());
        }
    }

    @Test
    public void titleOpensTheContentsWhoseTabsAndRowsWork() throws Exception {
        // Page 2 is bookmarked and opened, so the contents opens at page 2 and its bookmark tab
        // has an entry.
        BookDatabase.toggleBookmark(1, 2, true);
        tap(BookPage.getForwardButton(page));
        BookPage.getTitleView(page).setOnClickListener(new BookPageTocClickListener(page));
        BookPage.getTitleView(page).performClick();
        Intent contents = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(2, contents.getIntExtra("pageID", 0));
        ActivityController<BookTOC> controller = Robolectric.buildActivity(BookTOC.class, contents).setup();
        BookTOC toc = controller.get();
        ListView list = (ListView) toc.findViewById(R.id.TOClistView);
        // The bookmark tab lists the page 2 mark first, then the contents tab is selected again.
        toc.findViewById(R.id.Bookmarks).performClick();
        assertEquals(2, ((Bookmark) list.getItemAtPosition(0)).pageId);
        toc.findViewById(R.id.TOCtxtTOC).performClick();
        // Another contents screen in bookmark mode leaves this one's mode alone.
        Robolectric.buildActivity(BookTOC.class, new Intent().putExtra("bookID", 1).putExtra("Bookmarks", 1)).setup();
        // After the pause and resume, the list shows the contents again: the leading entry plus
        // book 1's single Toc row.
        controller.pause().resume();
        assertEquals(2, list.getCount());
        // Position 1 is the Toc row for page 1, so the started reader gets PageId 1.
        list.performItemClick(null, 1, 0);
        assertEquals(1, Shadows.shadowOf(toc).getNextStartedActivity().getIntExtra("PageId", 0));
    }
}
