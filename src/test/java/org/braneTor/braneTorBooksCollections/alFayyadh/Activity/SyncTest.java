/*
 * Robolectric tests for the Sync screen's jobs. They run against book files made by LibraryMaker
 * in a temporary directory and, for downloads, a local server over that directory reached through
 * a proxy. setUp points the book directory at mounted external storage, copies the catalogue in
 * and resets DownloadManager's static state; tearDown resets it again and stops any server.
 * Downloads and loads run on other threads, so the tests poll with until, which idles the main
 * looper between sleeps.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.LibraryMaker;
import standin.StandInServer;
import unnamed.BookDatabase;
import unnamed.BookItem;
import unnamed.DownloadManager;
import unnamed.HtmlTextFormatter;

/** Sync's jobs: download, pause/resume, clear, delete, update. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private File library;
    private StandInServer server;
    private Sync sync;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both paths end in a slash because file names are appended directly.
        BookDatabase.bookDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FayadhBooks/Books/";
        BookDatabase.databasePath = RuntimeEnvironment.getApplication().getDatabasePath("Books.db").getParent() + "/";
        new File(BookDatabase.databasePath).mkdirs();
        library = Files.createTempDirectory("library").toFile();
        LibraryMaker.make(library);
        copy("Books.db", BookDatabase.databasePath);
        DownloadManager.reset();
        // paused is cleared too, so a pause left by another test cannot hold the download loop.
        DownloadManager.paused = false;
    }

    @After
    public void tearDown() {
        DownloadManager.reset();
        if (server != null) {
            server.stop();
            StandInServer.closeProxy();
        }
    }

    private void copy(String name, String dir) throws Exception {
        new File(dir).mkdirs();
        Files.copy(new File(library, name).toPath(), new File(dir, name).toPath());
    }

    private static void until(BooleanSupplier done) throws Exception {
        // Up to 1000 rounds of 20 ms, about 20 s; unlike the other test helpers, it fails if the
        // condition still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens Sync on its first tab (the books not on disk) and waits for the list. */
    private ListView open() throws Exception {
        sync = Robolectric.buildActivity(Sync.class).setup().get();
        until(() -> Sync.getBookList(sync) != null && Sync.getBookList(sync).getAdapter() != null);
        return Sync.getBookList(sync);
    }

    private static void tap(ListView list, int row) {
        // Each tap goes through SyncItemClickListener, so row N selects the book at index N-1.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private void startServer() throws Exception {
        // The device id is set before any request, since it is read from the ANDROID_ID setting.
        Settings.Secure.putString(sync.getContentResolver(), Settings.Secure.ANDROID_ID, "host");
        server = new StandInServer(library);
        server.start();
        server.setProxy();
    }

    /** Runs one statement on a database file. */
    private static void exec(String path, String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql);
        db.close();
    }

    private static boolean onDisk(int bookNo) {
        return new File(BookDatabase.bookDir + "Book-" + bookNo + ".db").exists();
    }

    @Test
    public void downloadQueuesAndDownloadsTheSelectedBooks() throws Exception {
        ListView list = open();
        startServer();
        // On the first tab rows 1 and 2 are books 1 and 2; the action button, labelled Download
        // here, queues both.
        tap(list, 1);
        tap(list, 2);
        Sync.getActionButton(sync).performClick();
        until(() -> onDisk(1) && onDisk(2) && DownloadManager.queue.isEmpty() && !DownloadManager.downloading);
        // One more idle lets the final report and dialog be posted; book 3 was never selected.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(onDisk(3));
        TextView report = sync.findViewById(R.id.report);
        String two = HtmlTextFormatter.toArabicNumber(2);
        assertEquals(String.format(sync.getString(R.string.report_downloadingBook), two, two), report.getText().toString());
        AlertDialog finished = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(sync.getString(R.string.dlg_dlFinishedTitle), shadowOf(finished).getTitle().toString());
    }

    /** Starts book 1's background download and takes the step while it is under way. */
    private File duringDownload(Runnable step) throws Exception {
        open();
        startServer();
        File temp = new File(BookDatabase.bookDir + "temp.tmp");
        // While the test holds the main queue, the download waits at its first progress message.
        synchronized (Looper.getMainLooper().getQueue()) {
            DownloadManager.enqueue(1);
            DownloadManager.downloadInBackground(sync);
            // Waits up to about 10 s for the temporary file to get its first bytes, so step runs
            // while book 1 is partly written.
            for (int i = 0; i < 10000 && temp.length() == 0; i++)
                Thread.sleep(1);
            // step runs before the lock is released, so the download can only move on after it.
            step.run();
        }
        return temp;
    }

    @Test
    public void pauseStopsTheDownloadLoopAndResumeContinuesIt() throws Exception {
        // Pausing relabels the menu item Resume; the temp file then stops growing for 500 ms, and
        // the book is not written.
        File temp = duringDownload(() -> shadowOf(sync).clickMenuItem(R.id.mnuPauseResume));
        assertEquals(sync.getString(R.string.Resume), shadowOf(sync).getOptionsMenu().findItem(R.id.mnuPauseResume).getTitle().toString());
        long size = temp.length();
        Thread.sleep(500);
        assertEquals(size, temp.length());
        assertFalse(onDisk(1));
        // The same menu item resumes, and the book completes.
        shadowOf(sync).clickMenuItem(R.id.mnuPauseResume);
        until(() -> onDisk(1) && !DownloadManager.downloading);
    }

    @Test
    public void aBookTakenOffTheQueueWhileDownloadingLeavesNoFile() throws Exception {
        // Dequeuing book 1 mid-download ends the loop with neither the book nor the temp file
        // left.
        File temp = duringDownload(() -> DownloadManager.dequeue(1));
        until(() -> !DownloadManager.downloading);
        assertFalse(onDisk(1));
        assertFalse(temp.exists());
    }

    @Test
    public void theRowOfTheBookBeingDownloadedGetsTheProgressBar() throws Exception {
        // Book 200 is in the catalogue only; no server is needed, as the test just marks it
        // current and queued.
        exec(BookDatabase.databasePath + "Books.db", "INSERT INTO Books (Id, Title, Aurhor, Volume, Ver) VALUES (200, 'Two hundred', 1, '', 1)");
        open();
        DownloadManager.enqueue(200);
        DownloadManager.currentBookNo = 200;
        // Downloading mode, then the search button, which in this mode calls Sync.showDownloads;
        // row 1 must own the shared progress bar.
        sync.downloadingToggle.performClick();
        sync.findViewById(R.id.HimgBtnSearch).performClick();
        ListView list = Sync.getBookList(sync);
        assertSame(list.getAdapter().getView(1, null, list).findViewById(R.id.progressbar), DownloadManager.progressBar);
    }

    @Test
    public void clearEmptiesTheQueueAfterItsConfirmation() throws Exception {
        open();
        // Queues 2 and 3 without downloading, then opens downloading mode, which shows the loader.
        DownloadManager.enqueue(2);
        DownloadManager.enqueue(3);
        sync.downloadingToggle.performClick();
        assertEquals(View.VISIBLE, sync.findViewById(R.id.loader).getVisibility());
        shadowOf(sync).clickMenuItem(R.id.mnuClearList);
        // The menu item alone only asks; the queue is emptied on confirmation, after which the
        // screen has switched to downloaded mode.
        assertEquals(2, DownloadManager.queue.size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DownloadManager.queue.isEmpty());
        assertTrue(sync.downloadedToggle.isChecked());
    }

    @Test
    public void deleteRemovesTheSelectedBookFiles() throws Exception {
        copy("Book-1.db", BookDatabase.bookDir);
        copy("Book-2.db", BookDatabase.bookDir);
        ListView list = open();
        Object before = list.getAdapter();
        // The downloaded search runs asynchronously, so the test waits for a new adapter before
        // tapping book 1.
        sync.downloadedToggle.performClick();
        until(() -> list.getAdapter() != before);
        tap(list, 1);
        Sync.getActionButton(sync).performClick();
        // The action button reads Delete here and is enabled again once the deletion ends; book 2,
        // never selected, stays.
        until(() -> !onDisk(1) && Sync.getActionButton(sync).isEnabled());
        assertTrue(onDisk(2));
    }

    @Test
    public void anEmptyUpdateListSaysTheBooksAreUpToDate() throws Exception {
        // Book 1 on disk matches the catalogue, so the update list is empty and only the
        // up-to-date toast appears.
        copy("Book-1.db", BookDatabase.bookDir);
        open();
        // No wait is needed, because the update list is filled before performClick returns.
        sync.updateToggle.performClick();
        assertTrue(Sync.getBooks(sync).isEmpty());
        assertEquals(sync.getString(R.string.BookListIsUpToDate), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpdateListListsTheOutdatedBooksOnDisk() throws Exception {
        copy("Book-1.db", BookDatabase.bookDir);
        copy("Book-2.db", BookDatabase.bookDir);
        // Raising book 2's catalogue version makes it the one outdated book on disk.
        exec(BookDatabase.databasePath + "Books.db", "UPDATE Books SET Ver = 2 WHERE Id = 2");
        open();
        sync.updateToggle.performClick();
        assertEquals(1, Sync.getBooks(sync).size());
        assertEquals(2, ((BookItem) Sync.getBooks(sync).get(0)).bookNo);
        // Once the book is updated, its recycled row loses the red of an outdated book.
        ListView list = Sync.getBookList(sync);
        View row = list.getAdapter().getView(1, null, list);
        exec(BookDatabase.bookDir + "Book-2.db", "UPDATE Desc SET Ver = 2");
        TextView name = list.getAdapter().getView(1, row, list).findViewById(R.id.book_list_row_txtBookName);
        assertEquals(sync.getResources().getColor(R.color.text), name.getCurrentTextColor());
    }
}
