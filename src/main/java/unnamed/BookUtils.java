/*
 * Static helpers shared by the book screens. search is blocking and runs on its caller's thread.
 * It reaches the UI only through handler posts, in this order: SearchDialogStarter, then one
 * SearchProgressUpdater per book, then SearchDialogDismisser. searchCancelled is written by the
 * dialog's button and read by the search loop on another thread. downloadRunning is set by
 * CatalogueUpdateRunnable and cleared by ProgressCancelListener.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;

/**
 * Checks on the book files and the network, the dialog download's running flag, and the
 * full-text search with its progress dialog.
 */
public final class BookUtils {
    /**
     * Set while a dialog download runs; its Cancel button clears it, which stops the download.
     */
    public static boolean downloadRunning;
    /**
     * Set by the search dialog's Cancel button; the search stops before the next book.
     */
    public static volatile boolean searchCancelled;
    /**
     * SearchDialogDismisser dismisses whatever dialog this holds when it runs, so it must be set
     * before that post executes.
     */
    public static ProgressDialog progressDialog;

    /**
     * bookDir is joined with no separator, so it must end with one; book 7 becomes bookDir +
     * "Book-7.db". Only the file's existence is checked, not its contents.
     */
    public static boolean isBookDownloaded(int bookNo) {
        return new File(BookDatabase.bookDir + "Book-" + bookNo + ".db").exists();
    }

    /**
     * True when the book's file is older than the catalogue's version of it, so it is fetched
     * again instead of opened.
     */
    public static boolean isBookLocked(int bookNo) {
        return BookDatabase.isBookOutdated(bookNo, BookDatabase.getBookVersion(bookNo));
    }

    public static boolean isOnline(Context context) {
        // getActiveNetworkInfo gives null when no network is active, and that case counts as
        // offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * External storage is mounted and the network is up.
     */
    public static boolean isStorageReady(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && isOnline(context);
    }

    /**
     * Searches the pages of the given books, one book at a time, behind the search dialog. One
     * BookSelection per book with hits: bookNo, count = pages hit, pageIds = those page ids.
     */
    public static ArrayList<BookSelection> search(String query, ArrayList<Integer> bookIds, FullTextSearch activity, Handler handler) {
        ArrayList<BookSelection> results = new ArrayList<BookSelection>();
        // Reset first, so a cancel left over from an earlier search does not stop this one at
        // once.
        searchCancelled = false;
        handler.post(new SearchDialogStarter(activity, bookIds));
        // Compiled once and reused for every page of every book. UNICODE_CASE makes the
        // case-insensitive match fold non-ASCII letters too.
        Pattern pattern = Pattern.compile(HtmlTextFormatter.buildSearchPattern(query), Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL | Pattern.UNICODE_CASE);
        for (int i = 0; i < bookIds.size(); i++) {
            if (searchCancelled)
                break;
            int bookNo = bookIds.get(i);
            // The loop index i goes with the post, so progress counts every book visited,
            // including those skipped below as not downloaded.
            handler.post(new SearchProgressUpdater(activity, bookNo, i));
            if (!isBookDownloaded(bookNo))
                continue;
            BookSelection selection = new BookSelection();
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = BookDatabase.openBook(bookNo);
                cursor = db.rawQuery("SELECT Id, Text, FootNote FROM Pages ORDER BY Id", null);
                // The flag is also checked per page, so a cancel can stop mid-book; pages matched
                // in that book so far are still reported below.
                while (cursor.moveToNext() && !searchCancelled) {
                    // Tags and runs of whitespace are dropped first, as the snippets drop them.
                    String page = (BookDatabase.decodeBlob(cursor.getBlob(1)) + " " + BookDatabase.decodeBlob(cursor.getBlob(2))).replaceAll("\\s+", " ").replaceAll("\\s*<.*?>\\s*", " ");
                    // Only whether a page matches counts, not how often, so each page id is added
                    // at most once.
                    if (pattern.matcher(page).find())
                        selection.pageIds.add(cursor.getInt(0));
                }
            } catch (Exception e) {
            }
            // Runs after the try whether or not it threw. db and cursor may still be null here if
            // openBook or rawQuery failed.
            BookDatabase.close(db, cursor);
            if (selection.pageIds.size() > 0) {
                selection.bookNo = bookNo;
                selection.count = selection.pageIds.size();
                results.add(selection);
            }
        }
        // Posted after the loop ends, including after a cancel, so the dialog is always dismissed.
        handler.post(new SearchDialogDismisser());
        return results;
    }
}
