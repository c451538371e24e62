/*
 * Downloads books one at a time as zip responses to a POST request, writing the first entry into
 * the book or database folder. A static queue of book numbers drives it: enqueue adds, nextBook
 * reads the head without removing it, and dequeue removes a book and notifies the reporter.
 * downloadBook serves either a progress dialog, posting ProgressUpdater to a handler, or the
 * background queue, sending percentages to the reporter. All state is static and shared between
 * threads, and downloading, paused and BookUtils.downloadRunning let other code stop or pause a
 * transfer.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class DownloadManager {
    public static Integer currentBookNo;
    public static boolean downloading;
    /**
     * bytesDownloaded and contentLength describe the transfer in progress; contentLength is -1
     * when the server gave no length.
     */
    private static int bytesDownloaded;
    private static int contentLength;
    public static int completedCount;
    public static boolean paused;
    public static int pendingCount;
    public static ListView listView;
    public static ArrayList<Integer> queue;
    public static ProgressBar progressBar;
    public static SyncProgressReporter reporter;
    public static DownloadState state;
    public static Integer totalCount;

    static {
        DownloadManager.currentBookNo = 0;
        DownloadManager.totalCount = 0;
        DownloadManager.queue = new ArrayList<Integer>();
        DownloadManager.downloading = false;
        DownloadManager.paused = false;
        DownloadManager.reporter = null;
        // state starts as Downloaded, nothing in this class changes it, and it is only passed on
        // to the reporter.
        DownloadManager.state = DownloadState.Downloaded;
        DownloadManager.contentLength = 0;
        DownloadManager.bytesDownloaded = 0;
        DownloadManager.pendingCount = 0;
        DownloadManager.completedCount = 0;
    }

    public static void enqueue(int bookNo) {
        // A book already queued is ignored, so pendingCount counts distinct books added since the
        // counters were last cleared.
        if (!DownloadManager.queue.contains(bookNo)) {
            DownloadManager.queue.add(bookNo);
            DownloadManager.pendingCount++;
        }
    }

    public static void dequeue(int bookNo) {
        // indexOf followed by remove(int) removes by position; calling queue.remove(bookNo) with
        // an int would also pick the position overload and remove the wrong element.
        final int index = DownloadManager.queue.indexOf(bookNo);
        if (index >= 0) {
            DownloadManager.queue.remove(index);
        }
        if (DownloadManager.reporter != null) {
            DownloadManager.reporter.onComplete();
        }
    }

    public static int nextBook() {
        int nextBook;
        // The head stays in the queue, so the same book comes back until dequeue removes it; with
        // [5, 7], two calls both return 5 and raise completedCount to 2.
        if (DownloadManager.queue.size() > 0) {
            nextBook = DownloadManager.queue.get(0);
            DownloadManager.currentBookNo = nextBook;
            DownloadManager.completedCount++;
        }
        else {
            // A result of 0 means nothing is queued, and it also clears both counters.
            nextBook = 0;
            DownloadManager.pendingCount = 0;
            DownloadManager.completedCount = 0;
        }
        return nextBook;
    }

    public static void downloadInBackground(Context context) {
        // Returns at once; each call runs the work on a new thread.
        new Thread(new DownloadQueueWorker(context)).start();
    }

    public static boolean downloadBook(final Context context, final int bookNo, final ProgressDialog progressDialog, final Handler handler) {
        BookUtils.downloadRunning = true;
        DownloadManager.paused = false;
        final String release = Build.VERSION.RELEASE;
        final String model = Build.MODEL;
        final String dir = (bookNo > 0) ? BookDatabase.bookDir : BookDatabase.databasePath;
        // A dialog run writes temp.tmp1 and a background run writes temp.tmp, so one of each can
        // run without sharing a temp file.
        final File tempFile = new File(dir + "temp.tmp" + ((progressDialog != null) ? "1" : ""));
        try {
            final ArrayList<Pair<String,String>> postParams = new ArrayList<Pair<String,String>>();
            postParams.add(new Pair<String,String>("CApp", "2"));
            final ArrayList<UploadRequest> uploads = new ArrayList<UploadRequest>();
            uploads.add(new UploadRequest("upd_bookNo", Integer.toString(bookNo), UploadRequest.BodyType.String));
            // Built only for the headers, form parameters and uploads its constructor fills in,
            // with action code 3 and the AppLang preference as language; a non-numeric preference
            // throws here and the method returns false.
            final ServerRequestThread serverRequestThread = new ServerRequestThread(context, Constants.EncodedStrings.decodedValue, 0, null, postParams, uploads, 3, Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("AppLang", "1")), "", "");
            final HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(ServerRequestThread.buildUrl(Constants.EncodedStrings.decodedValue, serverRequestThread.postParams)).openConnection();
            httpURLConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            ServerRequestThread.writeHeaders(httpURLConnection, serverRequestThread.headers);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.connect();
            serverRequestThread.writeBody(httpURLConnection, serverRequestThread.uploads, null);
            final int contentLength = httpURLConnection.getContentLength();
            DownloadManager.contentLength = contentLength;
            // -1 means the response carried no length, which the percentage below divides by, so
            // the run ends with false.
            if (contentLength == -1) {
                httpURLConnection.disconnect();
                return false;
            }
            final ZipInputStream zipInputStream = new ZipInputStream(httpURLConnection.getInputStream());
            // Only the first entry is read, and an empty archive counts as success without writing
            // anything.
            final ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry == null) {
                zipInputStream.close();
                httpURLConnection.disconnect();
                return true;
            }
            tempFile.delete();
            final FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 1024);
            final byte[] buffer = new byte[1024];
            int written = 0;
            while (true) {
                final int read = zipInputStream.read(buffer, 0, 1024);
                if (read == -1) {
                    break;
                }
                // The loop goes on while a dialog run is still flagged running, or while the
                // background queue is active and still holds the current book; when neither holds
                // it stops, and the check after the loop decides whether that was a cancel.
                if ((progressDialog == null || !BookUtils.downloadRunning) && (!DownloadManager.downloading || !DownloadManager.queue.contains(DownloadManager.currentBookNo))) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
                written += read;
                DownloadManager.bytesDownloaded = written;
                if (progressDialog != null && handler != null) {
                    handler.post(new ProgressUpdater(progressDialog, written, contentLength));
                }
                else {
                    // The 100L keeps the product in long, because 30,000,000 bytes times 100 would
                    // overflow int; for example, 512 of 2048 bytes gives 25.
                    final int percent = (int) (DownloadManager.bytesDownloaded * 100L / contentLength);
                    if (DownloadManager.reporter != null) {
                        DownloadManager.reporter.onProgress(percent, DownloadManager.currentBookNo, DownloadManager.state, DownloadManager.contentLength, DownloadManager.bytesDownloaded);
                    }
                }
                // Waits in one-second steps while paused; clearing downloading, as reset does,
                // ends the wait.
                while (DownloadManager.paused && DownloadManager.downloading) {
                    Thread.sleep(1000L);
                }
            }
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            zipInputStream.closeEntry();
            httpURLConnection.disconnect();
            zipInputStream.close();
            // A run cancelled midway (a background run, or its book taken off the queue, or a dialog
            // run through its Cancel button) ends here. The catch deletes the partial temp file.
            if (progressDialog == null ? !DownloadManager.downloading || !DownloadManager.queue.contains(DownloadManager.currentBookNo) : !BookUtils.downloadRunning) {
                throw new Exception();
            }
            // The entry lands beside its temp file: books in bookDir, the catalogue (bookNo <= 0)
            // in the database folder.
            final File entryFile = new File(dir + nextEntry.getName());
            // Rejects entry names such as "../x" that would resolve outside that directory.
            if (!isInsideDir(dir, entryFile)) {
                throw new Exception();
            }
            // The old file is removed first because File.renameTo may fail when the target already
            // exists.
            entryFile.delete();
            tempFile.renameTo(entryFile);
            return true;
        }
        catch (Exception ex) {
            // Network, zip and file errors land here too, so every failed run returns false.
            tempFile.delete();
            return false;
        }
    }

    private static boolean isInsideDir(final String dir, final File file) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links before comparing; a path that can't
        // be resolved throws IOException, which the catch in downloadBook turns into false.
        final String base = new File(dir).getCanonicalPath();
        final String target = file.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/books2/x from matching the base
        // /data/books.
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    public static void reset() {
        // Leaves paused and the reporter as they are; a paused background loop still leaves its
        // wait because downloading becomes false.
        DownloadManager.queue.clear();
        DownloadManager.currentBookNo = 0;
        DownloadManager.downloading = false;
        DownloadManager.pendingCount = 0;
        DownloadManager.completedCount = 0;
        DownloadManager.downloading = false;
    }

    public static void togglePause() {
        // Reaches background runs too, since downloadBook only clears paused when it starts, and
        // its wait loop pauses only while downloading is true.
        DownloadManager.paused = !DownloadManager.paused;
    }

    public enum DownloadState {
        Downloading,
        Prepareing,
        Downloaded,
    }
}
