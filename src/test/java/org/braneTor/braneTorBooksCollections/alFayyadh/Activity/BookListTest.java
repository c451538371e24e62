/*
 * Robolectric tests for BookList and SubBookList over the assets database, seeded with two authors
 * and six books; books 4 and 5 are two volumes of one title by one author. setUp writes files for
 * books 1 and 2 at version 1, so book 1 is current and book 2, listed at version 2, is behind. It
 * also queues book 3, while book 6 stays off disk. BookList loads on another thread and sets its
 * adapter through the main looper, hence the loaded helper.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.BookDatabase;
import unnamed.BookItem;
import unnamed.DownloadManager;
import unnamed.HtmlTextFormatter;

/** Book list of a category, its filter box and taps; the volumes list of a title and author. */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {
    private BookList list;

    @Before
    public void setUp() throws Exception {
        // The trailing slash matters because file names are appended straight to databasePath.
        BookDatabase.databasePath = RuntimeEnvironment.getApplication().getDatabasePath("x").getParent() + "/";
        // Storage is marked mounted before the book directory is ensured and the book files are
        // written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BookDatabase.ensureBookDirectory();
        BookDatabase.copyDatabaseFromAssets(RuntimeEnvironment.getApplication(), BookDatabase.booksDbName);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(BookDatabase.databasePath + BookDatabase.booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO Dictionary VALUES (1, 'Ann'), (2, 'Bob')");
        db.execSQL("INSERT INTO Books (Id, Title, Aurhor, Volume, Ver) VALUES (1, 'Alpha', 1, '', 1), (2, 'Beta', 1, '', 2),"
                + " (3, 'Gamma', 2, '', 1), (4, 'Delta', 2, '1', 1), (5, 'Delta', 2, '2', 1), (6, 'Delta', 1, '', 1)");
        db.close();
        // Each book file holds only a Desc table with Ver 1, which the list checks against the
        // catalogue's Ver.
        for (int n = 1; n <= 2; n++) {
            SQLiteDatabase book = SQLiteDatabase.openOrCreateDatabase(BookDatabase.bookDir + "Book-" + n + ".db", null);
            book.execSQL("CREATE TABLE Desc (Ver REAL)");
            book.execSQL("INSERT INTO Desc VALUES (1)");
            book.close();
        }
        // DownloadManager is static, so it is reset here and in tearDown to keep queues from
        // leaking between tests.
        DownloadManager.reset();
        DownloadManager.queue.add(3);
    }

    @After
    public void tearDown() {
        DownloadManager.reset();
    }

    /** Lets the load thread finish and its UI runnable run, until the list has a new adapter. */
    private ListView loaded(ListAdapter before) throws Exception {
        // Polls up to 500 times, 10 ms apart, about 5 s. It returns the view even if the adapter
        // never changed and leaves the failure to the assertions.
        ListView view = BookList.getBookListView(list);
        for (int i = 0; i < 500 && view.getAdapter() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    private ListView open() throws Exception {
        Intent intent = new Intent().putExtra("CatCode", "0=0").putExtra("CatTitle", "All");
        list = Robolectric.buildActivity(BookList.class, intent).setup().get();
        return loaded(null);
    }

    private static View row(ListView view, int position) {
        return view.getAdapter().getView(position, null, view);
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.book_list_row_imgDownload)).getDrawable()).getCreatedFromResId();
    }

    private static TextView name(View row) {
        return row.findViewById(R.id.book_list_row_txtBookName);
    }

    @Test
    public void categoryShowsItsBooksWithTheirState() throws Exception {
        // Six adapter rows: the header at 0 plus five items, because books 4 and 5 fold into one
        // set row; the result count shows 5 in the app's digits.
        ListView view = open();
        assertEquals(6, view.getAdapter().getCount());
        assertEquals(String.format(list.getString(R.string.ResultCount), HtmlTextFormatter.toArabicDigits("5")),
                BookList.getResultCountView(list).getText().toString());
        assertEquals("All", BookList.getTitleView(list).getText().toString());
        // Row 1 is book 1, on disk and current; row 2 is book 2, on disk but behind the catalogue,
        // so it keeps the ok icon with a different text colour.
        assertEquals(R.drawable.ok, icon(row(view, 1)));
        assertEquals(0xFF000000, name(row(view, 1)).getCurrentTextColor());
        assertEquals(R.drawable.ok, icon(row(view, 2)));
        assertEquals(0xFFFF0000, name(row(view, 2)).getCurrentTextColor());
        // Row 3 is the queued book 3, and row 5 is book 6, which has no file.
        assertEquals(R.drawable.loading, icon(row(view, 3)));
        assertEquals(R.drawable.download, icon(row(view, 5)));
        // The set row has an icon with no bitmap and a label with its volume count.
        View set = row(view, 4);
        assertNull(((BitmapDrawable) ((ImageView) set.findViewById(R.id.book_list_row_imgDownload)).getDrawable()).getBitmap());
        assertEquals("٥. Delta (٢ مجلدات)", name(set).getText().toString());
    }

    @Test
    public void newBooksOnlyWithNoStoredVersionsListsTheWholeCatalogue() throws Exception {
        // Without CatTitle or any stored versions, the new-books mode still yields the same five
        // items.
        Intent intent = new Intent().putExtra("CatCode", "0=0").putExtra("SHOW_NEW_BOOKS_ONLY", true);
        list = Robolectric.buildActivity(BookList.class, intent).setup().get();
        loaded(null);
        assertEquals(5, BookList.getBooks(list).size());
    }

    @Test
    public void filterBoxNarrowsTheList() throws Exception {
        ListView view = open();
        // The lowercase "bet" finds only Beta, book 2, through the search button.
        BookList.getSearchField(list).setText("bet");
        list.findViewById(R.id.HimgBtnSearch).performClick();
        view = loaded(view.getAdapter());
        assertEquals(1, BookList.getBooks(list).size());
        assertEquals(2, ((BookItem) BookList.getBooks(list).get(0)).bookNo);
        // "Bob" matches no title but is book 3's and the set's author, giving two items; this time
        // the keyboard's search action runs it.
        BookList.getSearchField(list).setText("Bob");
        BookList.getSearchField(list).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(view.getAdapter());
        assertEquals(2, BookList.getBooks(list).size());
    }

    @Test
    public void tapOpensContentsOfABookOnDiskAndVolumesOfASet() throws Exception {
        ListView view = open();
        // Row 1 has a file, so the tap opens its contents with the book id and title.
        view.performItemClick(row(view, 1), 1, 1);
        Intent toc = shadowOf(list).getNextStartedActivity();
        assertEquals(BookTOC.class.getName(), toc.getComponent().getClassName());
        assertEquals(1, toc.getIntExtra("bookID", 0));
        assertEquals("Alpha", toc.getStringExtra("bookTitle"));
        // Row 4 is the set, so the tap opens the volumes list keyed by title and author name.
        view.performItemClick(row(view, 4), 4, 4);
        Intent volumes = shadowOf(list).getNextStartedActivity();
        assertEquals(SubBookList.class.getName(), volumes.getComponent().getClassName());
        assertEquals("Delta", volumes.getStringExtra("bookTitle"));
        assertEquals("Bob", volumes.getStringExtra("bookAuthor"));
    }

    @Test
    public void volumesListListsTheVolumesOfATitleAndAuthor() {
        Intent intent = new Intent().putExtra("bookTitle", "Delta").putExtra("bookAuthor", "Bob");
        // Unlike BookList, the volumes are read right after setup with no loaded wait.
        SubBookList volumes = Robolectric.buildActivity(SubBookList.class, intent).setup().get();
        ListView view = SubBookList.getListView(volumes);
        assertEquals(2, view.getAdapter().getCount());
        // The expected label strips all whitespace from the formatted volume text, then the whole
        // string goes through toArabicDigits.
        String first = HtmlTextFormatter.toArabicDigits("4. Delta " + String.format(volumes.getString(R.string.VolumeString), "1").replaceAll("\\s*", ""));
        assertEquals(first, name(view.getAdapter().getView(0, null, view)).getText().toString());
        assertEquals(5, SubBookList.getBooks(volumes).get(1).bookNo);
    }
}
