/*
 * The reader's data layer. The catalogue lists books with their versions and dictionary-coded
 * authors; each book's own SQLite file holds encrypted, gzipped pages, a Toc and a Desc version;
 * the bookmarks file stores pairs of book and page. decodeBlob turns a stored page into text
 * (decrypt, gunzip, normalise line ends), and getPageContent shapes that text into display lines.
 * bookDir must be set by ensureBookDirectory or prepareDatabase before any book file is opened,
 * and a catalogue update copies Books.db aside first so that changed book versions can be found
 * afterwards.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Static helpers over the catalogue (Books.db in databasePath), the bookmarks database, the book
 * files ("Book-<n>.db" in bookDir), the first-run files, the catalogue update and a few shared
 * dialogs. Each query method opens and closes its own connection. Errors inside the query blocks
 * are caught and give an empty, false or zero result.
 */
public final class BookDatabase {
    /**
     * Fixed path to this app's databases folder. The bookmarks and catalogue files open from here.
     */
    public static String databasePath = "/data/data/org.braneTor.braneTorBooksCollections.alFayyadh/databases/";
    public static String bookmarksDbName = "Bookmarks.db";
    public static String booksDbName = "Books.db";
    /**
     * Folder of the book files, with a trailing slash, or "Removed" while external storage is
     * missing.
     */
    public static String bookDir;
    public static String pendingMessage;
    public static String fontFileName = "DejaVuSans.ttf";
    /**
     * File name of database "1" in databasePath.
     */
    public static String footNotesDbName = "FootNotes.db";
    private static String oldBooksDbName = "OldBooks.db";
    /**
     * The page key. braneTorBooks.onCreate patches one byte of it before any page is read.
     */
    public static byte[] keyData = { 111, 49, 31, -42, 76, 101, -44, 35, 31, -115, 109, 32, -17, 60, 27, -94 };
    /**
     * The same array as keyData, so the patch applies to every decryption.
     */
    public static byte[] aesKey = keyData;
    /**
     * Book titles by id; null until the first lookup, and again after a catalogue update.
     */
    public static Hashtable<Integer, String> bookNames;
    /**
     * Bound to the main looper, so code posted from worker threads runs on the UI thread;
     * updateBookList passes it to DownloadManager.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one wait dialog is tracked: a second showWaitDialog replaces the reference, and
     * dismissWaitDialog then reaches only the newest.
     */
    private static ProgressDialog waitDialog;

    /**
     * Opened read-only; callers release it through close().
     */
    private static SQLiteDatabase openCatalogue() {
        return SQLiteDatabase.openDatabase(databasePath + booksDbName, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * bookDir ends with a slash, so book 12 opens the file Book-12.db inside it.
     */
    static SQLiteDatabase openBook(int bookId) {
        return SQLiteDatabase.openDatabase(bookDir + "Book-" + bookId + ".db", null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Accepts nulls, so it can follow a failed open or query; the cursor is closed before its
     * database.
     */
    static void close(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null)
            cursor.close();
        if (db != null)
            db.close();
    }

    /**
     * The first column of the query's first row in the book's file, or null when there is none.
     */
    private static String readBookValue(int bookId, String sql, String[] args) {
        String value = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openBook(bookId);
            cursor = db.rawQuery(sql, args);
            if (cursor.moveToFirst())
                value = cursor.getString(0);
        } catch (Exception e) {
        }
        // Called outside the try, so a failed query still releases whatever was opened.
        close(db, cursor);
        return value;
    }

    /**
     * A device id string; nothing reads it back yet.
     */
    public static String getDeviceFingerprint(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * AppLang "2" is Persian; "1" (and anything else) Arabic.
     */
    public static void setLocale(String code, Context ctx) {
        Locale locale = new Locale("2".equals(code) ? "fa" : "ar");
        Locale.setDefault(locale);
        Configuration config = ctx.getResources().getConfiguration();
        config.locale = locale;
        // Applies the locale to this context's resources, so strings loaded afterwards come in the
        // chosen language.
        ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());
    }

    public static void ensureBookDirectory() {
        // Only a fully mounted card counts; read-only media go to the else branch.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            bookDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FayadhBooks/Books/";
            // mkdirs returns false when the folder already exists, and the result is not needed.
            new File(bookDir).mkdirs();
        } else {
            bookDir = "Removed";
        }
    }

    /**
     * "0" is the catalogue, "1" database "1" and "2" the bookmarks.
     */
    public static boolean hasDatabaseFile(String code) {
        // Any code other than "0" and "1" checks the bookmarks file, so "5" behaves like "2".
        String name = code.equals("0") ? booksDbName : code.equals("1") ? footNotesDbName : bookmarksDbName;
        return new File(databasePath + name).exists();
    }

    /**
     * Copies in 4 KB chunks until read returns -1, then closes both streams, the input included.
     */
    private static void copyStream(InputStream in, File target) throws IOException {
        FileOutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
        out.close();
        in.close();
    }

    public static void copyDatabaseFromAssets(Context context, String assetName) throws IOException {
        new File(databasePath).mkdirs();
        // The asset keeps its name inside databasePath, and FileOutputStream truncates any file
        // already there.
        copyStream(context.getAssets().open(assetName), new File(databasePath + assetName));
    }

    /**
     * Makes sure the folders of the databases and the books exist.
     */
    public static void prepareDatabase() {
        new File(databasePath).mkdirs();
        ensureBookDirectory();
    }

    /**
     * Deletes the obsolete "Book-<n>.search" files.
     */
    public static void deleteSearchBook() {
        // listFiles returns null when bookDir is not a readable folder, as with "Removed", and the
        // check below then makes this a no-op.
        File[] files = new File(bookDir).listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.getName().endsWith(".search"))
                file.delete();
        }
    }

    /**
     * "(n1,n2,...)" of the books whose file is in bookDir, "()" when none.
     */
    public static String listBookFiles() {
        String list = "";
        File[] files = new File(bookDir).listFiles();
        if (files != null) {
            for (File file : files) {
                // The whole name must match, so Book-12.db.bak or Book-x.db are skipped; files
                // Book-3.db and Book-10.db give "(3,10)" in the order listFiles returns them.
                Matcher matcher = Pattern.compile("Book-(\\d+)\\.db").matcher(file.getName());
                if (matcher.matches())
                    list += (list.length() == 0 ? "" : ",") + matcher.group(1);
            }
        }
        return "(" + list + ")";
    }

    public static String getBookTitle(int id) {
        // The title table is built once from the whole catalogue and then served from memory; a
        // failed read leaves it null, so the next call tries again.
        if (bookNames == null) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = openCatalogue();
                cursor = db.rawQuery("SELECT Id, Title FROM Books", null);
                Hashtable<Integer, String> names = new Hashtable<Integer, String>();
                while (cursor.moveToNext()) {
                    // A book with a null title is left out and then yields "" like an unknown id.
                    if (!cursor.isNull(1))
                        names.put(cursor.getInt(0), cursor.getString(1));
                }
                bookNames = names;
            } catch (Exception e) {
            }
            close(db, cursor);
        }
        String title = bookNames == null ? null : bookNames.get(id);
        return title == null ? "" : title;
    }

    /**
     * SQL for the column folded the way HtmlTextFormatter.normalizeArabic folds the typed text:
     * diacritics dropped and letter variants joined. The catalogue keeps ASCII digits (the lists
     * convert them for display), and SQLite's parser takes about 28 nested calls at most, so
     * digits and the rare Quranic marks are left out.
     */
    public static String tableColumn(String column) {
        // Nineteen pairs, each mapping one character to its replacement; the first nine map to ""
        // and are deleted, and the rest replace one letter with another.
        String[][] folds = { { "\u064e", "" }, { "\u0650", "" }, { "\u064f", "" }, { "\u064b", "" }, { "\u064d", "" },
                { "\u064c", "" }, { "\u0652", "" }, { "\u0651", "" }, { "\u0670", "" }, { "\u0625", "\u0627" },
                { "\u0623", "\u0627" }, { "\u0622", "\u0627" }, { "\u0649", "\u064a" }, { "\u0626", "\u064a" },
                { "\u06cc", "\u064a" }, { "\u0624", "\u0648" }, { "\u0647", "\u0629" }, { "\u062a", "\u0629" },
                { "\u06a9", "\u0643" } };
        String expression = column;
        for (String[] fold : folds)
            expression = "REPLACE(" + expression + ",'" + fold[0] + "','" + fold[1] + "')";
        return expression;
    }

    /**
     * Books matching where (and the search text in title or author), one row per book or volume
     * set. The D1 (author) and, with detailed, D3 (researcher) joins are available to where.
     */
    private static ArrayList<BookItem> queryCatalogue(String where, String searchText, boolean sets, boolean detailed) {
        ArrayList<BookItem> books = new ArrayList<BookItem>();
        // With sets, rows sharing a title and author collapse into one, the highest id stands for
        // the set and VolumeCount counts its rows. Without sets, VolumeCount comes from the
        // comparison: 1 for a book with no volume name, 0 otherwise.
        String sql = sets ? "SELECT MAX(Books.Id) AS Id, Books.Title AS Title, D1.Value AS Author, Books.Volume AS Volume, Books.Ver AS Ver, COUNT(*) AS VolumeCount"
                : "SELECT Books.Id AS Id, Books.Title AS Title, D1.Value AS Author, Books.Volume AS Volume, Books.Ver AS Ver, IFNULL(Books.Volume, '') = '' AS VolumeCount";
        // Aurhor is the catalogue's column name as it stands. The LEFT JOIN keeps books whose
        // author id has no Dictionary row, and their Author is null.
        sql += " FROM Books LEFT JOIN Dictionary D1 ON Books.Aurhor = D1.Id";
        if (detailed)
            sql += " LEFT JOIN Dictionary D3 ON Books.Researcher = D3.Id";
        // where is pasted in as SQL text, so it must be a valid condition over Books, D1 and, when
        // detailed is set, D3; a constant true condition lists every book.
        sql += " WHERE (" + where + ")";
        String[] args = null;
        if (searchText != null && searchText.length() > 0) {
            // The columns are folded in SQL and the typed text in Java, so a match ignores the
            // folded differences; one pattern is bound to both placeholders.
            sql += " AND (" + tableColumn("Books.Title") + " LIKE ? OR " + tableColumn("D1.Value") + " LIKE ?)";
            // Typing abc binds "%abc%" after normalisation, a substring match anywhere in the
            // title or author.
            String pattern = "%" + HtmlTextFormatter.normalizeArabic(searchText) + "%";
            args = new String[] { pattern, pattern };
        }
        // Sets are ordered by their representative maximum id, single volumes by id.
        sql += sets ? " GROUP BY Books.Title, Books.Aurhor ORDER BY Id" : " ORDER BY Books.Id";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openCatalogue();
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                BookItem item = new BookItem();
                // Columns are read by their aliases, so their order in the SELECT does not matter.
                item.bookNo = cursor.getInt(cursor.getColumnIndex("Id"));
                item.bookName = cursor.getString(cursor.getColumnIndex("Title"));
                item.author = cursor.getString(cursor.getColumnIndex("Author"));
                item.volumeName = cursor.getString(cursor.getColumnIndex("Volume"));
                item.version = cursor.getFloat(cursor.getColumnIndex("Ver"));
                item.volumeCount = cursor.getInt(cursor.getColumnIndex("VolumeCount"));
                books.add(item);
            }
        } catch (Exception e) {
        }
        close(db, cursor);
        return books;
    }

    public static ArrayList<BookItem> searchBookList(String where, String searchText) {
        return queryCatalogue(where, searchText, true, false);
    }

    /**
     * The Search form's where clause also compares D3.value, the researcher.
     */
    public static ArrayList<BookItem> queryBooksDetailed(String where, String searchText) {
        return queryCatalogue(where, searchText, true, true);
    }

    /**
     * One row per volume; where may also name author and title.
     */
    public static ArrayList<BookItem> queryBooks(String where, String searchText) {
        return queryCatalogue(where, searchText, false, false);
    }

    /**
     * True when the book's file is on disk and older than catalogueVer.
     */
    public static boolean isBookOutdated(int bookNo, float catalogueVer) {
        // Short-circuits, so an absent file is never opened; a book whose Desc can't be read has
        // version 0 and counts as outdated against any positive catalogue version.
        return BookUtils.isBookDownloaded(bookNo) && getContentVersion(bookNo) < catalogueVer;
    }

    /**
     * Maps Id to Ver from a catalogue-shaped file in databasePath; a missing file gives an empty
     * table rather than an error.
     */
    private static Hashtable<Integer, Float> readVersions(String fileName) {
        Hashtable<Integer, Float> versions = new Hashtable<Integer, Float>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(databasePath + fileName, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery("SELECT Id, Ver FROM Books", null);
            while (cursor.moveToNext())
                versions.put(cursor.getInt(0), cursor.getFloat(1));
        } catch (Exception e) {
        }
        close(db, cursor);
        return versions;
    }

    /**
     * Book versions of the catalogue as it was before the last update; empty when unknown.
     */
    public static Hashtable<Integer, Float> readOldVersions() {
        return readVersions(oldBooksDbName);
    }

    /**
     * "(ids)" of the books the catalogue now lists with a newer version than oldVersions, or null.
     */
    public static String getUpdatedBookIds(Hashtable<Integer, Float> oldVersions) {
        // Only ids present in both catalogues are compared, so a newly added book is not listed,
        // while one going from 1.0 to 1.2 is; the order follows the Hashtable's key order.
        Hashtable<Integer, Float> versions = readVersions(booksDbName);
        String list = "";
        for (Integer id : versions.keySet()) {
            if (oldVersions.containsKey(id) && versions.get(id) > oldVersions.get(id))
                list += (list.length() == 0 ? "" : ",") + id;
        }
        return list.length() == 0 ? null : "(" + list + ")";
    }

    public static byte[] decryptAes(byte[] data, byte[] iv, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key length selects the AES variant, 16 bytes giving AES-128; doFinal removes the
        // PKCS5 padding and throws on a wrong key or damaged data.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    public static String gunzipToString(byte[] data) throws IOException {
        // Decompresses the whole blob in memory and decodes it as UTF-8 once at the end, so a
        // multi-byte character split across two chunks stays whole.
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
        in.close();
        return out.toString("UTF-8");
    }

    static String decodeBlob(byte[] blob) throws Exception {
        // Turns "\r\n" and a lone "\r" into "\n", so later splitting on "\n" sees one line-break
        // style.
        return gunzipToString(decryptAes(blob, new byte[16], aesKey)).replaceAll("\r\n|\r", "\n");
    }

    public static int countPages(int bookId) {
        String count = readBookValue(bookId, "SELECT COUNT(*) FROM Pages", null);
        // A missing file or table gives 0 pages.
        return count == null ? 0 : Integer.parseInt(count);
    }

    /**
     * The page's lines, each may start with an alignment marker (<#c#>, <#r#>, <#l#>), then the
     * footnote HTML as the last element. Digits are made Arabic-Indic before the tags are turned
     * into HTML, so the colours stay ASCII.
     */
    public static ArrayList<String> getPageContent(int pageId, int bookId, String searchText, boolean showCrossRefs) {
        ArrayList<String> lines = new ArrayList<String>();
        String footNote = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openBook(bookId);
            cursor = db.rawQuery("SELECT Text, FootNote FROM Pages WHERE Id = ?", new String[] { Integer.toString(pageId) });
            if (cursor.moveToFirst()) {
                String text = HtmlTextFormatter.toArabicDigits(decodeBlob(cursor.getBlob(0)));
                footNote = HtmlTextFormatter.toArabicDigits(decodeBlob(cursor.getBlob(1)));
                // A verse of two cells gives a right line and a left line, one cell a centred
                // line. The placeholders are longer than five characters, so applyTagsAndHighlight
                // keeps them.
                Matcher poem = Pattern.compile("<(pom).*?>(.*?)</\\1>", Pattern.DOTALL).matcher(text);
                // appendReplacement copies the text between poems unchanged and swaps each pom
                // block for its verse lines.
                StringBuffer buffer = new StringBuffer();
                while (poem.find()) {
                    String verses = "";
                    // Each non-empty line of the poem's body is one verse.
                    for (String verse : poem.group(2).trim().split("[\r\n]+")) {
                        // A verse such as "first * second" splits on a star or equals sign and the
                        // spaces around it into two cells; only the first two cells are used.
                        String[] cells = verse.split(" *[*=] *");
                        verses += cells.length > 1 ? "\n<#right#>" + cells[0] + "\n<#left#>" + cells[1] + "\n" : "<#center#>" + cells[0] + "<#center#>";
                    }
                    // quoteReplacement keeps any $ or \ in the verse text literal instead of
                    // treating it as a group reference.
                    poem.appendReplacement(buffer, Matcher.quoteReplacement(verses));
                }
                poem.appendTail(buffer);
                text = HtmlTextFormatter.applyTagsAndHighlight(buffer.toString(), searchText);
                // A centred cell becomes its own line starting with <#c#>, and the long right and
                // left placeholders shrink to <#r#> and <#l#>.
                text = text.replaceAll("(?s)<#center#>(.*?)<#center#>", "\n<#c#>$1\n").replace("<#right#>", "<#r#>").replace("<#left#>", "<#l#>");
                for (String line : text.split("\n")) {
                    // Blank lines are dropped, so the extra "\n" around the verse cells leaves no
                    // empty entries.
                    if (line.trim().length() > 0)
                        lines.add(line);
                }
            }
        } catch (Exception e) {
        }
        // A missing page or a decoding error leaves lines empty, and the footnote is still
        // appended, then as "".
        close(db, cursor);
        // Cross references are <a href="book:N-M"> links; "</a>" is kept from the tag clean-up.
        if (!showCrossRefs)
            footNote = footNote.replaceAll("<a\\s[^<>]*>|</a>", "");
        // </a> is hidden as <#enda#> while the tags are processed and restored afterwards; line
        // breaks become <br> because the footnote is shown as one HTML element.
        footNote = HtmlTextFormatter.applyTagsAndHighlight(footNote.replace("</a>", "<#enda#>"), searchText).replace("<#enda#>", "</a>").replace("\n", "<br>");
        // The footnote is the last element on every path through this method, even when empty, so
        // callers can take it from the end.
        lines.add(footNote);
        return lines;
    }

    /**
     * Page 0: the catalogue entry, one centred line per known field, then an empty footnote.
     */
    public static ArrayList<String> getBookInfo(int bookId) {
        ArrayList<String> lines = new ArrayList<String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openCatalogue();
            cursor = db.rawQuery("SELECT Books.Title, D1.Value, D3.Value, Books.Volume, Books.Death, Books.Print, Books.DateOfPrint FROM Books LEFT JOIN Dictionary D1 ON Books.Aurhor = D1.Id LEFT JOIN Dictionary D3 ON Books.Researcher = D3.Id WHERE Books.Id = ?", new String[] { Integer.toString(bookId) });
            if (cursor.moveToFirst()) {
                // The columns are title, author, researcher, volume, death, print and print date.
                // The title is bold, the others get Arabic-Indic digits and empty ones are
                // skipped, so a book with only a title and an author gives two lines.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String value = cursor.getString(i);
                    if (value != null && value.trim().length() > 0)
                        lines.add("<#c#>" + (i == 0 ? "<b>" + value + "</b>" : HtmlTextFormatter.toArabicDigits(value)));
                }
            }
        } catch (Exception e) {
        }
        close(db, cursor);
        // The trailing "" takes the footnote's place, giving the same shape as getPageContent.
        lines.add("");
        return lines;
    }

    /**
     * Entry 0 is the book-info page (page id 0), then the Toc rows in page order.
     */
    public static ArrayList<Bookmark> getTableOfContents(int bookId, Context ctx) {
        ArrayList<Bookmark> entries = new ArrayList<Bookmark>();
        // The info entry comes first even when the book file can't be read.
        Bookmark info = new Bookmark();
        info.pageId = 0;
        info.pageNo = "";
        info.preview = ctx.getString(R.string.BookInfo);
        entries.add(info);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openBook(bookId);
            // The LEFT JOIN keeps Toc rows whose page is missing, with a page label of ""; entries
            // on the same page keep their Id order.
            cursor = db.rawQuery("SELECT Toc.PageId, IFNULL(Pages.No, ''), IFNULL(Toc.Title, '') FROM Toc LEFT JOIN Pages ON Pages.Id = Toc.PageId ORDER BY Toc.PageId, Toc.Id", null);
            while (cursor.moveToNext()) {
                Bookmark entry = new Bookmark();
                entry.pageId = cursor.getInt(0);
                entry.pageNo = cursor.getString(1);
                entry.preview = cursor.getString(2);
                entries.add(entry);
            }
        } catch (Exception e) {
        }
        close(db, cursor);
        return entries;
    }

    /**
     * Index in getTableOfContents of the last entry at or before pageId (0, the book info, if none).
     */
    public static int getPageIndex(int bookId, int pageId) {
        // The count equals the index because entry 0 is the info page and the entries are sorted
        // by PageId: with Toc pages 3, 8 and 15 and a pageId of 10, the count is 2, the entry for
        // page 8.
        String index = readBookValue(bookId, "SELECT COUNT(*) FROM Toc WHERE PageId <= ?", new String[] { Integer.toString(pageId) });
        return index == null ? 0 : Integer.parseInt(index);
    }

    /**
     * Title of the contents entry that covers pageId, "" if none.
     */
    public static String getTocTitle(int pageId, int bookId) {
        // When several entries share a page, the one with the highest Id wins.
        String title = readBookValue(bookId, "SELECT Title FROM Toc WHERE PageId <= ? ORDER BY PageId DESC, Id DESC LIMIT 1", new String[] { Integer.toString(pageId) });
        return title == null ? "" : title;
    }

    /**
     * The page's printed label in Arabic-Indic digits, "" for the book info or a missing page.
     */
    public static String formatPageNumber(int pageId, int bookId) {
        return HtmlTextFormatter.toArabicDigits(getPageNumber(pageId, bookId));
    }

    /**
     * The id of the first page labelled pageNumber; 1 when there is none.
     */
    public static int getPageIdByNumber(String pageNumber, int bookId) {
        // Labels are compared as text, so pageNumber must equal No exactly; when several pages
        // share a label, the lowest id wins.
        String pageId = readBookValue(bookId, "SELECT Id FROM Pages WHERE No = ? ORDER BY Id LIMIT 1", new String[] { pageNumber });
        return pageId == null ? 1 : Integer.parseInt(pageId);
    }

    /**
     * True would turn justification off for the book; the book files carry no such setting.
     */
    public static boolean isJustified(int bookId) {
        return false;
    }

    /**
     * Asks the server for the latest versions; the reply is handled by VersionCheckCallback.
     */
    public static void checkForUpdates(Context context) {
        // Offline, a message is shown and no request is made.
        if (!BookUtils.isOnline(context)) {
            showMessageDialog(context, context.getString(R.string.CantUpdateNoInternet));
            return;
        }
        // AppLang is stored as a string and parsed to an integer; "1" applies when it was never
        // saved.
        int lang = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("AppLang", "1"));
        // Only the context, server address, action code and language carry values here; the other
        // arguments are zero, null or empty.
        new ServerRequestThread(context, Constants.EncodedStrings.decodedValue, 0, null, null, null, ApiKeys.Action.versions, lang, "", "").startRequest(new VersionCheckCallback(context));
    }

    /**
     * Shows the update's progress dialog and starts the catalogue download behind it.
     */
    public static void downloadVersionUpdate(Context context, float newVersion) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.DownloadingUpdate));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Progress is shown on a 0 to 100 scale.
        dialog.setMax(100);
        // The Cancel button and a dialog cancel each have their own listener.
        dialog.setButton(context.getString(R.string.Cancel), new ResetDownloadingListener());
        dialog.setOnCancelListener(new CancelDownloadListener());
        dialog.show();
        // The download runs off the main thread, and the dialog is handed to the worker.
        new Thread(new CatalogueUpdateRunnable(context, dialog, newVersion)).start();
    }

    /**
     * Keeps the current catalogue as OldBooks.db (for readOldVersions), then downloads the new
     * one over Books.db. Cancel clears BookUtils.downloadRunning, which stops the download.
     */
    public static boolean updateBookList(Context context, ProgressDialog dialog) {
        try {
            // A failed copy is ignored and the download still goes ahead; readOldVersions then
            // finds an older backup or none.
            copyStream(new FileInputStream(databasePath + booksDbName), new File(databasePath + oldBooksDbName));
        } catch (IOException e) {
        }
        // Id 0 asks DownloadManager for the catalogue, and handler is the main-looper one.
        return DownloadManager.downloadBook(context, 0, dialog, handler);
    }

    public static void showMessageDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.OK), null);
        builder.show();
    }

    public static void showAboutDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.About);
        builder.setMessage(R.string.AboutText);
        builder.setPositiveButton(context.getString(R.string.OK), null);
        builder.show();
    }

    public static void showWaitDialog(Context context) {
        // Not cancelable, so the back key does not close it; dismissWaitDialog must be called.
        waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(context.getString(R.string.PlzWait));
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    public static void dismissWaitDialog() {
        // Does nothing when no dialog was shown or when it is already closed.
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }

    public static View createCenteredTextView(Context context, String message) {
        TextView view = new TextView(context);
        view.setText(message);
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        // The font is loaded from the assets' fonts folder on each call.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFileName));
        return view;
    }

    /**
     * When toggle is true, the page's bookmark is added or removed. When false, nothing
     * changes. Returns whether the page is bookmarked afterwards, or false on an error.
     */
    public static boolean toggleBookmark(int bookNo, int pageId, boolean toggle) {
        boolean bookmarked;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(databasePath + bookmarksDbName, null, SQLiteDatabase.OPEN_READWRITE);
            // Only whether a row exists matters, so a constant is selected.
            cursor = db.rawQuery("SELECT 1 FROM Bookmarks WHERE BookNo = " + bookNo + " AND PageNo = " + pageId, null);
            if (cursor.moveToFirst()) {
                if (toggle) {
                    // Deletes every row for this book and page pair, duplicates included.
                    db.delete("Bookmarks", "BookNo = " + bookNo + " AND PageNo = " + pageId, null);
                    bookmarked = false;
                } else {
                    bookmarked = true;
                }
            } else if (toggle) {
                ContentValues values = new ContentValues();
                values.put("BookNo", Integer.valueOf(bookNo));
                values.put("PageNo", Integer.valueOf(pageId));
                // The time is written as SQLite's current_timestamp gives it, in UTC.
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                values.put("TimeStamp", timeFormat.format(new Date()));
                db.insert("Bookmarks", null, values);
                bookmarked = true;
            } else {
                bookmarked = false;
            }
        } catch (Exception e) {
            bookmarked = false;
        }
        if (cursor != null)
            cursor.close();
        if (db != null)
            db.close();
        return bookmarked;
    }

    /**
     * Bookmarks of one book, ordered by page id, each with page label and preview. An error part
     * way keeps the rows read so far.
     */
    public static ArrayList loadBookmarks(int bookId, BookTOC toc) {
        ArrayList bookmarks = new ArrayList();
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;

        try {
            sqLiteDatabase = SQLiteDatabase.openDatabase(databasePath + bookmarksDbName, null, SQLiteDatabase.OPEN_READWRITE);
            // Rows come back ordered by page id, so the list follows page order rather than the
            // time each bookmark was added.
            cursor = sqLiteDatabase.rawQuery("SELECT PageNo FROM Bookmarks WHERE BookNo = '" + bookId + "' ORDER BY PageNo", null);

            while(cursor.moveToNext()) {
                int pageNo = cursor.getInt(cursor.getColumnIndex("PageNo"));
                Bookmark bookmark = new Bookmark();
                bookmark.pageId = pageNo;
                // Each bookmark opens the book file again, once for its label and once for its
                // preview.
                bookmark.pageNo = getPageNumber(pageNo, bookId);
                // Page id 0 gets the BookInfo string as preview instead of page text.
                if(pageNo == 0) {
                    bookmark.preview = toc.getString(R.string.BookInfo);
                } else {
                    bookmark.preview = getPagePreview(pageNo, bookId);
                }

                bookmarks.add(bookmark);
            }
        } catch (Exception ex) {
        }

        if(cursor != null) cursor.close();
        if(sqLiteDatabase != null) sqLiteDatabase.close();

        return bookmarks;
    }

    /**
     * One BookSelection per bookmarked book, with its count and its page ids ascending. Books
     * where isBookDownloaded is false are skipped.
     */
    public static ArrayList<BookSelection> loadBookmarkedBooks() {
        ArrayList<BookSelection> selections = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;

        try {
            sqLiteDatabase = SQLiteDatabase.openDatabase(databasePath + bookmarksDbName, null, SQLiteDatabase.OPEN_READWRITE);
            // One row per bookmarked book with its count; the page query below runs on the same
            // open database.
            cursor = sqLiteDatabase.rawQuery("SELECT BookNo, COUNT(*) AS Count FROM Bookmarks GROUP BY BookNo ORDER BY BookNo", null);

            while(cursor.moveToNext()) {
                int bookNo = cursor.getInt(cursor.getColumnIndex("BookNo"));
                // A bookmarked book whose file is gone is skipped, and its rows are left as they
                // are.
                if(BookUtils.isBookDownloaded(bookNo)) {
                    BookSelection bookSelection = new BookSelection();
                    bookSelection.bookNo = bookNo;
                    bookSelection.count = cursor.getInt(cursor.getColumnIndex("Count"));

                    Cursor cursorPages = null;

                    try {
                        cursorPages = sqLiteDatabase.rawQuery("SELECT PageNo FROM Bookmarks WHERE BookNo = " + bookSelection.bookNo+ " ORDER BY PageNo", null);

                        while(cursorPages.moveToNext()) {
                            bookSelection.pageIds.add(cursorPages.getInt(cursorPages.getColumnIndex("PageNo")));
                        }
                    } catch (Exception ax) {}

                    cursorPages.close();
                    selections.add(bookSelection);
                }
            }
        } catch (Exception e) {}

        if(cursor != null) cursor.close();
        if(sqLiteDatabase != null) sqLiteDatabase.close();

        return selections;
    }

    /**
     * Returns the page's No column, or "" when no row matches or the query fails.
     */
    static String getPageNumber(int pageId, int bookId) {
        String pageNo = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(bookDir + "Book-" + bookId + ".db", null, SQLiteDatabase.OPEN_READWRITE);
            cursor = db.rawQuery("SELECT No FROM Pages WHERE Id = " + pageId, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    pageNo = cursor.getString(0);
            }
        } catch (Exception e) {
        }
        if (cursor != null)
            cursor.close();
        if (db != null)
            db.close();
        return pageNo;
    }

    /**
     * pageIdList is a comma-separated list of page ids. Each hit gets a snippet around
     * searchTerm, or its first 100 characters when that is null.
     */
    public static ArrayList<Bookmark> searchPages(int bookId, String pageIdList, String searchTerm) {
        ArrayList<Bookmark> hits = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(bookDir + "Book-" + bookId + ".db", null, SQLiteDatabase.OPEN_READWRITE);
            // The ids are bound as parameters. One non-numeric id throws here, and the whole
            // search then returns an empty list.
            String[] pageIds = parsePageIds(pageIdList);
            StringBuilder placeholders = new StringBuilder();
            // Adds one "?" per id, so three ids give "?,?,?".
            for (int j = 0; j < pageIds.length; j++) {
                if (j > 0)
                    placeholders.append(',');
                placeholders.append('?');
            }
            // The IN list has as many placeholders as ids, so the ids are bound rather than pasted
            // in; an empty list matches no rows.
            cursor = db.rawQuery("SELECT Id, No, Text, FootNote FROM Pages WHERE Id IN(" + placeholders + ") Order By Id", pageIds);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (true) {
                        Bookmark bookmark = new Bookmark();
                        bookmark.pageId = cursor.getInt(cursor.getColumnIndex("Id"));
                        bookmark.pageNo = cursor.getString(cursor.getColumnIndex("No"));
                        byte[] textBlob = cursor.getBlob(cursor.getColumnIndex("Text"));
                        byte[] footNoteBlob = cursor.getBlob(cursor.getColumnIndex("FootNote"));
                        String text = "";
                        String footNote = "";
                        byte[] iv = new byte[16];
                        // A page that fails to decrypt or decompress still appears, with a snippet
                        // built from empty text.
                        try {
                            text = gunzipToString(decryptAes(textBlob, iv, aesKey)).replaceAll("\r\n|\r", "\n");
                            footNote = gunzipToString(decryptAes(footNoteBlob, iv, aesKey)).replaceAll("\r\n|\r", "\n");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bookmark.preview = makeSnippet(text, footNote, searchTerm);
                        hits.add(bookmark);
                        if (cursor.moveToNext())
                            continue;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        if (cursor != null)
            cursor.close();
        if (db != null)
            db.close();
        return hits;
    }

    /**
     * Empty pieces are dropped and leading zeros removed, so " 007, 12,," gives ["7", "12"].
     */
    private static String[] parsePageIds(String ids) {
        ArrayList<String> list = new ArrayList<>();
        // Long.parseLong accepts a sign, so "-3" stays "-3" and "+4" becomes "4"; any other
        // non-numeric piece throws NumberFormatException to the caller.
        for (String part : ids.split(",")) {
            String trimmed = part.trim();
            if (trimmed.length() > 0)
                list.add(Long.toString(Long.parseLong(trimmed)));
        }
        return list.toArray(new String[0]);
    }

    /**
     * Whitespace runs and tags are collapsed before matching, so snippet offsets refer to the
     * cleaned text.
     */
    private static String makeSnippet(String text, String footNote, String searchTerm) {
        String snippet = "";
        // The padding keeps text and footnote apart. The collapse below reduces it to one space.
        String merged = text + "                    " + footNote;

        // Whitespace is collapsed first so that a tag broken over lines can be matched by .*?,
        // which does not cross line breaks.
        merged = merged.replaceAll("\\s+", " ");
        // Each tag and the spaces around it become one space, so "a <b>x</b> c" gives "a x c".
        merged = merged.replaceAll("\\s*<.*?>\\s*", " ");

        // With no search term, the preview is the first 100 characters plus "*", so 250 characters
        // become 101.
        if (searchTerm == null) {
            if (merged.length() > 100)
                snippet = merged.substring(0, 100) + "*";
            else
                snippet = merged;
            return snippet;
        }

        // The first set of characters becomes spaces, so it still separates words. The later sets
        // are deleted without leaving a gap.
        searchTerm = searchTerm.replaceAll("[\u2018\u00F7\u00D7\u061B\u060C\u2019,\u061F|~!@#$%^&*()_`\\-={}\\[\\]:\";'<>?|,./\u00AB\u00BB]", " ");
        searchTerm = searchTerm.replaceAll("[\u064E\u0650\u064F\u064B\u064D\u064C\u0652]", "");
        searchTerm = searchTerm.replace("\u0644\u0644\u0651\u0647", "\u0644\u0644\u0647");
        searchTerm = searchTerm.replaceAll("[\u06D6\u06D7\u06DA\u06D8\u06D9\u06DC\u0670]", "");

        // HtmlTextFormatter.buildSearchPattern turns the cleaned term into a regular expression,
        // compiled once per call.
        Pattern pattern = Pattern.compile(HtmlTextFormatter.buildSearchPattern(searchTerm));
        int matchCount = 0;

        Matcher matcher = pattern.matcher(merged);

        // at most five matches, each with up to 20 characters of context on both sides
        for (; ; ) {
            if (!matcher.find())
                break;
            // A match at 10..15 in 200 characters gives window 0..35, with no leading "*" and a
            // trailing "*" because text continues.
            int startIndex = matcher.start() - 20;
            if (startIndex < 0) {
                startIndex = 0;
            }
            int endIndex = matcher.end() + 20;
            if (endIndex > merged.length()) {
                endIndex = merged.length();
            }
            // A star marks text cut off at either end of the window.
            String prefix = startIndex > 0 ? "*" : "";
            String suffix = endIndex < merged.length() ? "*" : "";
            // Each piece ends with a space; with no match the snippet stays "".
            snippet = snippet + prefix + merged.substring(startIndex, endIndex).trim() + suffix + " ";
            matchCount++;
            if (matchCount < 5) {
                continue;
            }
            break;
        }

        return snippet;
    }

    /**
     * Previews the page with the greatest id not above pageId, so a missing id falls back to
     * the page before it. It uses the same 100-character rule as makeSnippet.
     */
    private static String getPagePreview(int pageId, int bookId) {
        String preview = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(bookDir + "Book-" + bookId + ".db", null, SQLiteDatabase.OPEN_READWRITE);
            cursor = db.rawQuery("SELECT Text, FootNote FROM Pages WHERE Id <= " + pageId + " Order By Id Desc Limit 1", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    byte[] textBlob = cursor.getBlob(0);
                    byte[] footNoteBlob = cursor.getBlob(1);
                    String text = "";
                    String footNote = "";
                    byte[] iv = new byte[16];
                    try {
                        text = gunzipToString(decryptAes(textBlob, iv, aesKey)).replaceAll("\r\n|\r", "\n");
                        footNote = gunzipToString(decryptAes(footNoteBlob, iv, aesKey)).replaceAll("\r\n|\r", "\n");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String merged = text + "                    " + footNote;
                    merged = merged.replaceAll("\\s+", " ");
                    merged = merged.replaceAll("\\s*<.*?>\\s*", " ");
                    if (merged.length() > 100)
                        preview = merged.substring(0, 100) + "*";
                    else
                        preview = merged;
                }
            }
        } catch (Exception e) {
        }
        if (cursor != null)
            cursor.close();
        if (db != null)
            db.close();
        return preview;
    }

    /**
     * Author name looked up through the Dictionary table. Returns "" when there is no match.
     */
    public static String getBookAuthor(int bookNo) {
        String author = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(databasePath + booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
            // The inner join leaves out books whose author id has no Dictionary row, so those also
            // return "".
            cursor = db.rawQuery("SELECT Dictionary.Value AS Author FROM Books JOIN Dictionary ON Books.Aurhor = Dictionary.Id WHERE Books.Id = " + bookNo + " Limit 1", null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    author = cursor.getString(cursor.getColumnIndex("Author"));
            }
        } catch (Exception e) {
        }
        if (cursor != null)
            cursor.close();
        if (db != null)
            db.close();
        return author;
    }

    /**
     * Version stored in the book's own file. Returns 0.0 when Desc has no row or the query fails.
     */
    public static float getContentVersion(int bookNo) {
        float version = 0.0F;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(bookDir + "Book-" + bookNo + ".db", null, SQLiteDatabase.OPEN_READWRITE);
            // Only the first row of Desc is read.
            cursor = db.rawQuery("SELECT Ver FROM Desc", null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    version = cursor.getFloat(cursor.getColumnIndex("Ver"));
            }
        } catch (Exception e) {
        }
        if (cursor != null)
            cursor.close();
        if (db != null)
            db.close();
        return version;
    }

    /**
     * Version the catalogue records for the book. Returns 0.0 when the book is not listed or the
     * query fails.
     */
    public static float getBookVersion(int bookNo) {
        float version = 0.0F;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(databasePath + booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
            cursor = db.rawQuery("SELECT Ver FROM Books WHERE Id = '" + bookNo + "'", null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    version = cursor.getFloat(cursor.getColumnIndex("Ver"));
            }
        } catch (Exception e) {
        }
        if (cursor != null)
            cursor.close();
        if (db != null)
            db.close();
        return version;
    }
}
