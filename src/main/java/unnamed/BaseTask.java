/*
 * A thread that sends one POST and hands the outcome to a response handler. Subclasses fill the
 * fields. run() then builds the address from url and postParams, adds the headers and writes the
 * uploads as the body, and it retries only after network exceptions. The handler receives a
 * status, the reply stream (null when none arrived) and the last connection, and finished is set
 * only after the handler returns.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The request fields that ServerRequestThread fills, and the POST that its run() sends.
 */
abstract class BaseTask extends Thread {
    Context context;
    String url;
    /**
     * Counts tries across the loop in run, which stops retrying when the count reaches 3; a value
     * already above 0 when run starts leaves fewer tries.
     */
    int attempts;
    ArrayList<Pair<String,String>> headers;
    ArrayList<Pair<String,String>> postParams;
    ArrayList<UploadRequest> uploads;
    AuthResult authResult;
    HttpResponseHandler responseHandler;
    /**
     * Set true as the last step of run, after onComplete has returned; nothing in this class sets
     * it back.
     */
    boolean finished;

    /**
     * The parameters travel in the query string, each name and value URL-encoded.
     */
    public static String buildUrl(final String url, final ArrayList<Pair<String,String>> params) throws IOException {
        String query = "";
        for (final Pair<String,String> param : params) {
            // The first parameter gets "?" and later ones "&"; url with the pair ("q", "a b")
            // gives url + "?q=a+b", since URLEncoder turns a space into a plus sign.
            query += (query.length() == 0 ? "?" : "&") + URLEncoder.encode(param.first, "UTF-8") + "=" + URLEncoder.encode(param.second, "UTF-8");
        }
        // An empty list returns url unchanged.
        return url + query;
    }

    public static void writeHeaders(final HttpURLConnection connection, final ArrayList<Pair<String,String>> headers) {
        for (final Pair<String,String> header : headers) {
            connection.addRequestProperty(header.first, header.second);
        }
    }

    /**
     * Writes the uploads as an urlencoded form, the Content-Type the requests set. No caller passes
     * a progress callback.
     */
    public void writeBody(final HttpURLConnection connection, final ArrayList<UploadRequest> uploads, final ProgressCallback progress) throws IOException {
        // Builds name=value pairs joined by "&" with no leading separator; an empty list writes
        // zero bytes.
        String body = "";
        for (final UploadRequest upload : uploads) {
            body += (body.length() == 0 ? "" : "&") + URLEncoder.encode(upload.name, "UTF-8") + "=" + URLEncoder.encode(upload.value, "UTF-8");
        }
        final OutputStream outputStream = connection.getOutputStream();
        outputStream.write(body.getBytes("UTF-8"));
        // Closing the stream ends the body before getResponseCode reads the reply.
        outputStream.close();
    }

    /**
     * Sends the request as DownloadManager.downloadBook does, up to three attempts while the server
     * can't be reached, and reports the outcome through the response handler.
     */
    @Override
    public void run() {
        // Starts as NO_INTERNET, so when no attempt runs because attempts is already 3, the
        // handler gets this status and a null stream.
        HttpResponseHandler.ResultStatus status = HttpResponseHandler.ResultStatus.NO_INTERNET;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        // Repeats while no stream is held: a 200 leaves with a stream, an HTTP error breaks out,
        // and only an exception leads to another try.
        while (this.attempts < 3 && inputStream == null) {
            this.attempts++;
            try {
                connection = (HttpURLConnection) new URL(buildUrl(this.url, this.postParams)).openConnection();
                connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                writeHeaders(connection, this.headers);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.connect();
                // The body is written after connect; setDoOutput was already called, as writing to
                // a connection requires.
                writeBody(connection, this.uploads, null);
                final int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    status = HttpResponseHandler.ResultStatus.SUCCESSFUL;
                    inputStream = connection.getInputStream();
                }
                else {
                    // A 400 becomes BADREQ; any other code that is not 200, such as 404 or 500,
                    // becomes UNSUCCESFUL.
                    status = (code == HttpURLConnection.HTTP_BAD_REQUEST) ? HttpResponseHandler.ResultStatus.BADREQ : HttpResponseHandler.ResultStatus.UNSUCCESFUL;
                    // The error body still reaches the handler, and the break skips the remaining
                    // tries because the server did answer.
                    inputStream = connection.getErrorStream();
                    break;
                }
            }
            catch (SocketTimeoutException e) {
                // Caught before the general IOException because it is a subclass of it; the status
                // of the last failed try is the one reported.
                status = HttpResponseHandler.ResultStatus.TIMEOUT;
            }
            catch (IOException e) {
                status = HttpResponseHandler.ResultStatus.NO_INTERNET;
            }
        }
        // connection is the last one opened, or null when no try got as far as opening one.
        this.responseHandler.onComplete(status, inputStream, connection);
        this.finished = true;
    }
}
