/*
 * Drives the scope, search, contents and bookmarks screens under Robolectric and checks their
 * toasts, list rows and the intents each tap starts. Lists filled from a worker thread are read
 * only after filled() has pumped the main looper until an adapter appears. Each tap's captured
 * intent builds the next activity, so the query and the book and page ids are followed through the
 * extras from screen to screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearchScope;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Full-text search over the chosen books, its results in the contents screen, and the Bookmarks
 * screen, on the two books of BookPageTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndBookmarksTest {
    @Before
    public void setUp() throws Exception {
        BookPageTest.library();
        // Both statics get one new empty list for each test, so no selection carries over and the
        // first test's empty scope holds.
        FullTextSearch.selectedBookIds = FullTextSearchScope.selectedIds = new ArrayList<Integer>();
    }

    /** Runs the main looper until the list (filled from a worker thread) has an adapter. */
    private static ListView filled(Activity activity, int id) throws Exception {
        ListView list = (ListView) activity.findViewById(id);
        // At most 200 rounds of 20 ms, about 4 seconds; without an adapter the list is returned
        // anyway and the caller's count check fails.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static String row(ListView list, int position) {
        // Builds the row view afresh from the adapter and reads its book-name text, so rows are
        // checked without laying out the list.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.book_list_row_txtBookName)).getText().toString();
    }

    private static Intent tap(Activity activity, ListView list, int position) {
        list.performItemClick(null, position, 0);
        // Takes the started intent off Robolectric's queue; null if the click started nothing.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void emptyQueryAndEmptyScopeShowTheirMessages() {
        FullTextSearch search = Robolectric.buildActivity(FullTextSearch.class).setup().get();
        search.findViewById(R.id.btnSearch).performClick();
        // The empty query is reported even though the scope is empty too.
        assertEquals(search.getString(R.string.SearchInputEmpty), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.txtSearch)).setText("نور");
        search.findViewById(R.id.btnSearch).performClick();
        // Now only the empty scope from setUp is left to report.
        assertEquals(search.getString(R.string.SearchScopeEmpty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scopeFilterAndRowTapChooseOneBook() {
        FullTextSearchScope scope = Robolectric.buildActivity(FullTextSearchScope.class).setup().get();
        EditText filter = (EditText) scope.findViewById(R.id.HedtSearch);
        filter.setText("الروضة");
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView books = (ListView) scope.findViewById(R.id.lstBooks);
        assertEquals(2, books.getCount());
        // Row 1, clicked with its own view, is the book with id 2, as the last check shows.
        books.performItemClick(books.getAdapter().getView(1, null, books), 1, 0);
        scope.findViewById(R.id.btnDone).performClick();
        assertEquals(Arrays.asList(2), FullTextSearch.selectedBookIds);
    }

    @Test
    public void searchOverTwoBooksListsBothAndOpensTheHitsInTheContents() throws Exception {
        FullTextSearchScope scope = Robolectric.buildActivity(FullTextSearchScope.class).setup().get();
        scope.findViewById(R.id.SyBtnSelectAll).performClick();
        scope.findViewById(R.id.btnDone).performClick();
        // Select all and Done put both book ids in the list the search screen reads.
        assertEquals(2, FullTextSearch.selectedBookIds.size());
        FullTextSearch search = Robolectric.buildActivity(FullTextSearch.class).setup().get();
        ((EditText) search.findViewById(R.id.txtSearch)).setText("نور");
        search.findViewById(R.id.btnSearch).performClick();
        ListView results = filled(search, R.id.lstResult);
        assertEquals(2, results.getCount());
        // The leading number follows the book, not the row: in the Bookmarks test row 0 shows ٢
        // for book 2.
        assertEquals("١. المصباح (١)", row(results, 0));
        assertEquals("٢. الروضة (١)", row(results, 1));
        Intent hits = tap(search, results, 1);
        assertEquals("نور", hits.getStringExtra("Search"));
        // The tapped book's id travels as a string beside the query.
        assertEquals("2", hits.getStringExtra("SearchResult"));
        BookTOC toc = Robolectric.buildActivity(BookTOC.class, hits).setup().get();
        ListView list = filled(toc, R.id.TOClistView);
        assertEquals(1, list.getCount());
        // In this mode the contents list holds Bookmark items, here one matching page, whose
        // preview has the hit.
        assertTrue(((Bookmark) list.getItemAtPosition(0)).preview.contains("نور الروضة"));
        Intent page = tap(toc, list, 0);
        assertEquals(2, page.getIntExtra("PageId", 0));
        assertEquals("نور", page.getStringExtra("Search"));
    }

    @Test
    public void cancelStopsTheSearchBeforeTheNextBook() throws Exception {
        FullTextSearch search = Robolectric.buildActivity(FullTextSearch.class).setup().get();
        // An array, so the anonymous handler can count into it; captured locals must be
        // effectively final.
        int[] steps = new int[1];
        // Each step runs as it is posted; Cancel is pressed when the first book's step shows.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long when) {
                boolean step = msg.getCallback() instanceof SearchProgressUpdater;
                boolean sent = super.sendMessageAtTime(msg, when);
                // Idling right after the enqueue runs each message at once, so the cancel lands
                // before the search moves to the next book.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (step && ++steps[0] == 1) {
                    // The positive button is taken as Cancel; it is pressed on the first book's
                    // step only.
                    BookUtils.progressDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                }
                return sent;
            }
        };
        assertTrue(BookUtils.search("نور", new ArrayList<Integer>(Arrays.asList(1, 2)), search, handler).isEmpty());
        // One step means book 2 was never started, and the cancelled search returned no results.
        assertEquals(1, steps[0]);
        assertFalse(BookUtils.progressDialog.isShowing());
    }

    @Test
    public void bookmarkedPageShowsOnBookmarksAndOpens() throws Exception {
        // Bookmarks page 2 of book 2 straight in the database.
        BookDatabase.toggleBookmark(2, 2, true);
        Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
        ListView books = (ListView) bookmarks.findViewById(R.id.listBookmarks);
        assertEquals(1, books.getCount());
        assertEquals("٢. الروضة (١)", row(books, 0));
        Intent marks = tap(bookmarks, books, 0);
        assertEquals(1, marks.getIntExtra("Bookmarks", 0));
        BookTOC toc = Robolectric.buildActivity(BookTOC.class, marks).setup().get();
        ListView list = (ListView) toc.findViewById(R.id.TOClistView);
        // pageNo is the page's label text, not its id: page id 2 shows "12".
        assertEquals("12", ((Bookmark) list.getItemAtPosition(0)).pageNo);
        Intent page = tap(toc, list, 0);
        assertEquals(2, page.getIntExtra("BookId", 0));
        assertEquals(2, page.getIntExtra("PageId", 0));
    }
}
