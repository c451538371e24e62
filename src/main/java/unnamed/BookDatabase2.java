package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Static helpers over the bookmarks database, the books catalogue and one "Book-<n>.db" file per
 * book in BookDatabase.bookDir. Each method opens and closes its own connection. Errors inside the
 * query blocks are caught and give an empty, false or zero result.
 */
public final class BookDatabase2 {
    /**
     * Fixed path to this app's databases folder. The bookmarks and catalogue files open from here.
     */
    public static String databasePath = "/data/data/org.braneTor.braneTorBooksCollections.alFayyadh/databases/";
    public static String bookmarksDbName = "Bookmarks.db";
    public static String booksDbName = "Books.db";

    /**
     * When paramBoolean is true, the page's bookmark is added or removed. When false, nothing
     * changes. Returns whether the page is bookmarked afterwards, or false on an error.
     */
    public static boolean toggleBookmark(int paramInt1, int paramInt2, boolean paramBoolean) {
        boolean bool;
        SQLiteDatabase localSQLiteDatabase = null;
        Cursor localObject = null;
        try {
            localSQLiteDatabase = SQLiteDatabase.openDatabase(databasePath + bookmarksDbName, null, SQLiteDatabase.OPEN_READWRITE);
            // Only whether a row exists matters, so a constant is selected.
            Cursor local1 = localSQLiteDatabase.rawQuery("SELECT 1 FROM Bookmarks WHERE BookNo = " + paramInt1 + " AND PageNo = " + paramInt2, null);
            localObject = local1;
            if (localObject.moveToFirst()) {
                if (paramBoolean) {
                    localSQLiteDatabase.delete("Bookmarks", "BookNo = " + paramInt1 + " AND PageNo = " + paramInt2, null);
                    bool = false;
                } else {
                    bool = true;
                }
            } else if (paramBoolean) {
                ContentValues localContentValues = new ContentValues();
                localContentValues.put("BookNo", Integer.valueOf(paramInt1));
                localContentValues.put("PageNo", Integer.valueOf(paramInt2));
                // The time is written as SQLite's current_timestamp gives it, in UTC.
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                localContentValues.put("TimeStamp", timeFormat.format(new Date()));
                localSQLiteDatabase.insert("Bookmarks", null, localContentValues);
                bool = true;
            } else {
                bool = false;
            }
        } catch (Exception localException) {
            bool = false;
        }
        if (localObject != null)
            localObject.close();
        if (localSQLiteDatabase != null)
            localSQLiteDatabase.close();
        return bool;
    }

    /**
     * Bookmarks of one book, ordered by page id, each with page label and preview. An error part
     * way keeps the rows read so far.
     */
    public static ArrayList loadBookmarks(int i, BookTOC toc) {
        ArrayList bookmarks = new ArrayList();
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;

        try {
            sqLiteDatabase = SQLiteDatabase.openDatabase(databasePath + bookmarksDbName, null, SQLiteDatabase.OPEN_READWRITE);
            cursor = sqLiteDatabase.rawQuery("SELECT PageNo FROM Bookmarks WHERE BookNo = '" + i + "' ORDER BY PageNo", null);

            while(cursor.moveToNext()) {
                int pageNo = cursor.getInt(cursor.getColumnIndex("PageNo"));
                Bookmark bookmark = new Bookmark();
                bookmark.pageId = pageNo;
                bookmark.pageNo = BookDatabase2.getPageNumber(pageNo, i);
                // Page id 0 gets the BookInfo string as preview instead of page text.
                if(pageNo == 0) {
                    bookmark.preview = toc.getString(R.string.BookInfo);
                } else {
                    bookmark.preview = BookDatabase2.getPagePreview(pageNo, i);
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
            cursor = sqLiteDatabase.rawQuery("SELECT BookNo, COUNT(*) AS Count FROM Bookmarks GROUP BY BookNo ORDER BY BookNo", null);

            while(cursor.moveToNext()) {
                int bookNo = cursor.getInt(cursor.getColumnIndex("BookNo"));
                if(BookUtils.isBookDownloaded(bookNo)) {
                    BookSelection bookSelection = new BookSelection();
                    bookSelection.end = bookNo;
                    bookSelection.start = cursor.getInt(cursor.getColumnIndex("Count"));

                    Cursor cursorPages = null;

                    try {
                        cursorPages = sqLiteDatabase.rawQuery("SELECT PageNo FROM Bookmarks WHERE BookNo = " + bookSelection.end+ " ORDER BY PageNo", null);

                        while(cursorPages.moveToNext()) {
                            bookSelection.ids.add(cursorPages.getInt(cursorPages.getColumnIndex("PageNo")));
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
    static String getPageNumber(int paramInt1, int paramInt2) {
        String str = "";
        SQLiteDatabase localSQLiteDatabase = null;
        Cursor localObject = null;
        try {
            localSQLiteDatabase = SQLiteDatabase.openDatabase(BookDatabase.bookDir + "Book-" + paramInt2 + ".db", null, SQLiteDatabase.OPEN_READWRITE);
            Cursor local1 = localSQLiteDatabase.rawQuery("SELECT No FROM Pages WHERE Id = " + paramInt1, null);
            localObject = local1;
            if (localObject != null) {
                boolean bool = localObject.moveToFirst();
                if (bool)
                    str = localObject.getString(0);
            }
        } catch (Exception localException) {
        }
        if (localObject != null)
            localObject.close();
        if (localSQLiteDatabase != null)
            localSQLiteDatabase.close();
        return str;
    }

    /**
     * paramString1 is a comma-separated list of page ids. Each hit gets a snippet around
     * paramString2, or its first 100 characters when that is null.
     */
    public static ArrayList<Bookmark> searchPages(int paramInt, String paramString1, String paramString2) {
        ArrayList<Bookmark> localArrayList = new ArrayList<>();
        SQLiteDatabase localSQLiteDatabase = null;
        Cursor localObject = null;
        try {
            localSQLiteDatabase = SQLiteDatabase.openDatabase(BookDatabase.bookDir + "Book-" + paramInt + ".db", null, SQLiteDatabase.OPEN_READWRITE);
            // The ids are bound as parameters. One non-numeric id throws here, and the whole
            // search then returns an empty list.
            String[] pageIds = parsePageIds(paramString1);
            StringBuilder placeholders = new StringBuilder();
            // Adds one "?" per id, so three ids give "?,?,?".
            for (int j = 0; j < pageIds.length; j++) {
                if (j > 0)
                    placeholders.append(',');
                placeholders.append('?');
            }
            Cursor local1 = localSQLiteDatabase.rawQuery("SELECT Id, No, Text, FootNote FROM Pages WHERE Id IN(" + placeholders + ") Order By Id", pageIds);
            localObject = local1;
            if (localObject != null) {
                boolean bool = localObject.moveToFirst();
                if (bool) {
                    while (true) {
                        Bookmark localBookmark = new Bookmark();
                        localBookmark.pageId = localObject.getInt(localObject.getColumnIndex("Id"));
                        localBookmark.pageNo = localObject.getString(localObject.getColumnIndex("No"));
                        byte[] arrayOfByte1 = localObject.getBlob(localObject.getColumnIndex("Text"));
                        byte[] arrayOfByte2 = localObject.getBlob(localObject.getColumnIndex("FootNote"));
                        String str1 = "";
                        String str2 = "";
                        byte[] arrayOfByte3 = new byte[16];
                        // A page that fails to decrypt or decompress still appears, with a snippet
                        // built from empty text.
                        try {
                            str1 = BookDatabase.gunzipToString(BookDatabase.decryptAes(arrayOfByte1, arrayOfByte3, BookDatabase.aesKey)).replaceAll("\r\n|\r", "\n");
                            str2 = BookDatabase.gunzipToString(BookDatabase.decryptAes(arrayOfByte2, arrayOfByte3, BookDatabase.aesKey)).replaceAll("\r\n|\r", "\n");
                        } catch (Exception localException) {
                            localException.printStackTrace();
                        }
                        localBookmark.preview = makeSnippet(str1, str2, paramString2);
                        localArrayList.add(localBookmark);
                        boolean bool1 = localObject.moveToNext();
                        if (bool1)
                            continue;
                        break;
                    }
                }
            }
        } catch (Exception localException) {
        }
        if (localObject != null)
            localObject.close();
        if (localSQLiteDatabase != null)
            localSQLiteDatabase.close();
        return localArrayList;
    }

    /**
     * Empty pieces are dropped and leading zeros removed, so " 007, 12,," gives ["7", "12"].
     */
    private static String[] parsePageIds(String ids) {
        ArrayList<String> list = new ArrayList<>();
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

        merged = merged.replaceAll("\\s+", " ");
        merged = merged.replaceAll("\\s*<.*?>\\s*", " ");

        // With no search term, the preview is the first 100 characters plus "*", so 250 characters
        // become 101.
        if ((searchTerm == null)) {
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

        String buildSearchPattern = HtmlTextFormatter.buildSearchPattern(searchTerm);
        Pattern localPattern = Pattern.compile(buildSearchPattern);
        int i = 0;

        Matcher matcher = localPattern.matcher(merged);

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
            String str4 = startIndex > 0 ? "*" : "";
            String str5 = endIndex < merged.length() ? "*" : "";
            snippet = snippet + str4 + merged.substring(startIndex, endIndex).trim() + str5 + " ";
            i++;
            if (i < 5) {
                continue;
            }
            break;
        }

        return snippet;
    }

    /**
     * Previews the page with the greatest id not above paramInt1, so a missing id falls back to
     * the page before it. It uses the same 100-character rule as makeSnippet.
     */
    private static String getPagePreview(int paramInt1, int paramInt2) {
        String str = "";
        SQLiteDatabase localSQLiteDatabase = null;
        Cursor localObject = null;
        try {
            localSQLiteDatabase = SQLiteDatabase.openDatabase(BookDatabase.bookDir + "Book-" + paramInt2 + ".db", null, SQLiteDatabase.OPEN_READWRITE);
            Cursor local1 = localSQLiteDatabase.rawQuery("SELECT Text, FootNote FROM Pages WHERE Id <= " + paramInt1 + " Order By Id Desc Limit 1", null);
            localObject = local1;
            if (localObject != null) {
                boolean bool = localObject.moveToFirst();
                if (bool) {
                    byte[] arrayOfByte1 = localObject.getBlob(0);
                    byte[] arrayOfByte2 = localObject.getBlob(1);
                    String str1 = "";
                    String str2 = "";
                    byte[] arrayOfByte3 = new byte[16];
                    try {
                        str1 = BookDatabase.gunzipToString(BookDatabase.decryptAes(arrayOfByte1, arrayOfByte3, BookDatabase.aesKey)).replaceAll("\r\n|\r", "\n");
                        str2 = BookDatabase.gunzipToString(BookDatabase.decryptAes(arrayOfByte2, arrayOfByte3, BookDatabase.aesKey)).replaceAll("\r\n|\r", "\n");
                    } catch (Exception localException1) {
                        localException1.printStackTrace();
                    }
                    String str3 = str1 + "                    " + str2;
                    str3 = str3.replaceAll("\\s+", " ");
                    str3 = str3.replaceAll("\\s*<.*?>\\s*", " ");
                    if (str3.length() > 100)
                        str = str3.substring(0, 100) + "*";
                    else
                        str = str3;
                }
            }
        } catch (Exception localException2) {
        }
        if (localObject != null)
            localObject.close();
        if (localSQLiteDatabase != null)
            localSQLiteDatabase.close();
        return str;
    }

    /**
     * Author name looked up through the Dictionary table. Returns "" when there is no match.
     */
    public static String getBookAuthor(int i) {
        String str = "";
        SQLiteDatabase localSQLiteDatabase = null;
        Cursor localObject = null;
        try {
            localSQLiteDatabase = SQLiteDatabase.openDatabase(databasePath + booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor local1 = localSQLiteDatabase.rawQuery("SELECT Dictionary.Value AS Author FROM Books JOIN Dictionary ON Books.Aurhor = Dictionary.Id WHERE Books.Id = " + i + " Limit 1", null);
            localObject = local1;
            if (localObject != null) {
                boolean bool = localObject.moveToFirst();
                if (bool)
                    str = localObject.getString(localObject.getColumnIndex("Author"));
            }
        } catch (Exception localException) {
        }
        if (localObject != null)
            localObject.close();
        if (localSQLiteDatabase != null)
            localSQLiteDatabase.close();
        return str;
    }

    /**
     * Version stored in the book's own file. Returns 0.0 when Desc has no row or the query fails.
     */
    public static float getContentVersion(int i) {
        float f = 0.0F;
        SQLiteDatabase localSQLiteDatabase = null;
        Cursor localObject = null;
        try {
            localSQLiteDatabase = SQLiteDatabase.openDatabase(BookDatabase.bookDir + "Book-" + i + ".db", null, SQLiteDatabase.OPEN_READWRITE);
            Cursor local1 = localSQLiteDatabase.rawQuery("SELECT Ver FROM Desc", null);
            localObject = local1;
            if (localObject != null) {
                boolean bool = localObject.moveToFirst();
                if (bool)
                    f = localObject.getFloat(localObject.getColumnIndex("Ver"));
            }
        } catch (Exception localException) {
        }
        if (localObject != null)
            localObject.close();
        if (localSQLiteDatabase != null)
            localSQLiteDatabase.close();
        return f;
    }

    /**
     * Version the catalogue records for the book. Returns 0.0 when the book is not listed or the
     * query fails.
     */
    public static float getBookVersion(int i) {
        float f = 0.0F;
        SQLiteDatabase localSQLiteDatabase = null;
        Cursor localObject = null;
        try {
            localSQLiteDatabase = SQLiteDatabase.openDatabase(databasePath + booksDbName, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor local1 = localSQLiteDatabase.rawQuery("SELECT Ver FROM Books WHERE Id = '" + i + "'", null);
            localObject = local1;
            if (localObject != null) {
                boolean bool = localObject.moveToFirst();
                if (bool)
                    f = localObject.getFloat(localObject.getColumnIndex("Ver"));
            }
        } catch (Exception localException) {
        }
        if (localObject != null)
            localObject.close();
        if (localSQLiteDatabase != null)
            localSQLiteDatabase.close();
        return f;
    }
}
