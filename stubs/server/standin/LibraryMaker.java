/*
 * Builds the stand-in server's sample library from the plain text below, for tests and tries only
 * (test-side; not part of the app). Runs under Robolectric, whose SQLite is real.
 * It writes, into the folder it is given:
 *   Book-<n>.db        Pages(Id, No, Text, FootNote), Desc(Ver), Toc(Id, Title, PageId); Text and
 *                      FootNote are gzip then AES/CBC/PKCS5 with 16 zero IV bytes and the app's own
 *                      key (BookDatabase.aesKey, after the keyData[2] patch braneTorBooks makes)
 *   Books.db           the catalogue, schema db/Books.sql (read from the working directory, the
 *                      project's), one row per book; a book with no volume name is a single volume
 *   Versions.properties the latest data and app versions the server reports
 * Sample text: "Versions|data|app", "Book|n|title|author|volume|ver", then its pages
 * "Page|label|contents title or empty|text|footnote", one line each (\\n in a text is a new line).
 */
package standin;

import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.BookDatabase;
import unnamed.Constants;

public final class LibraryMaker {
    static final String SAMPLE = """
            Versions|1.5|1
            Book|1|The Lamp|Abu Example||1.0
            Page|1|Chapter one|<tl1>Chapter one</tl1>\\nThe first page of the lamp.|(1) A note on the first page.
            Page|2||The second page of the lamp.|
            Page|3|Chapter two|<tl1>Chapter two</tl1>\\nThe last page of the lamp.|
            Book|2|The Garden|Ibn Sample|1|1.0
            Page|1|Opening|<tl1>Opening</tl1>\\nThe first page of the garden, volume one.|(1) A note in the garden.
            Page|2||The end of volume one.|
            Book|3|The Garden|Ibn Sample|2|1.0
            Page|1|Opening|<tl1>Opening</tl1>\\nThe first page of volume two.|
            """;

    public static void make(final File library) throws Exception {
        library.mkdirs();
        BookDatabase.keyData[2] = 28;
        final SQLiteDatabase catalogue = create(new File(library, "Books.db"), new String(Files.readAllBytes(Paths.get("db", "Books.sql")), StandardCharsets.UTF_8));
        final List<String> authors = new ArrayList<>();
        SQLiteDatabase book = null;
        int pageId = 0;
        for (final String line : SAMPLE.split("\n")) {
            final String[] r = line.split("\\|", -1);
            if (r[0].equals("Versions")) {
                try (OutputStream out = new FileOutputStream(new File(library, "Versions.properties"))) {
                    out.write((Constants.VersionKeys.latestDataVersionKey + "=" + r[1] + "\n" + Constants.VersionKeys.latestAppVersionKey + "=" + r[2] + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
            else if (r[0].equals("Book")) {
                if (book != null) {
                    book.close();
                }
                book = create(new File(library, "Book-" + r[1] + ".db"), "CREATE TABLE Pages (Id INTEGER PRIMARY KEY, No TEXT, Text BLOB, FootNote BLOB);CREATE TABLE Desc (Ver REAL);CREATE TABLE Toc (Id INTEGER PRIMARY KEY, Title TEXT, PageId INTEGER)");
                book.execSQL("INSERT INTO Desc (Ver) VALUES (?)", new Object[] { Float.parseFloat(r[5]) });
                if (!authors.contains(r[3])) {
                    authors.add(r[3]);
                    catalogue.execSQL("INSERT INTO Dictionary (Id, Value) VALUES (?, ?)", new Object[] { authors.size(), r[3] });
                }
                catalogue.execSQL("INSERT INTO Books (Id, Title, Aurhor, Volume, Ver) VALUES (?, ?, ?, ?, ?)", new Object[] { Integer.parseInt(r[1]), r[2], authors.indexOf(r[3]) + 1, r[4], Float.parseFloat(r[5]) });
                pageId = 0;
            }
            else {
                pageId++;
                book.execSQL("INSERT INTO Pages (Id, No, Text, FootNote) VALUES (?, ?, ?, ?)", new Object[] { pageId, r[1], encrypt(r[3].replace("\\n", "\n")), encrypt(r[4]) });
                if (!r[2].isEmpty()) {
                    book.execSQL("INSERT INTO Toc (Title, PageId) VALUES (?, ?)", new Object[] { r[2], pageId });
                }
            }
        }
        book.close();
        catalogue.close();
    }

    /** A new database file holding the given schema (statements split on ';', "--" comments dropped). */
    private static SQLiteDatabase create(final File file, final String schema) {
        file.delete();
        final SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        for (final String statement : schema.replaceAll("--[^\n]*", "").split(";")) {
            if (!statement.isBlank()) {
                db.execSQL(statement);
            }
        }
        return db;
    }

    /** The app's blob format: gzip, then AES/CBC/PKCS5 with 16 zero IV bytes and the app's key. */
    private static byte[] encrypt(final String text) throws Exception {
        final ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(BookDatabase.aesKey, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(zipped.toByteArray());
    }
}
