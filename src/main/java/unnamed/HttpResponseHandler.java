/*
 * Turns the outcome of a ServerRequestThread into one RequestCallback call. On success the body is
 * read into a string and reported with true; any other status, or a read failure, reports an empty
 * string with false. The stream and connection are closed afterwards in every case.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseHandler
{
  public static enum ResultStatus
  {
    SUCCESSFUL, UNSUCCESFUL, BADREQ, NO_INTERNET, TIMEOUT, DISCONNECT, CANCELED;
  }

  public static enum TransferDirection
  {
    UPLOAD, DOWNLOAD;
  }

  private ServerRequestThread request;
  /**
   * Set false by the public constructor and not changed anywhere in this class.
   */
  public boolean completed;
  private RequestCallback listener;

  public HttpResponseHandler(ServerRequestThread request, RequestCallback callback)
  {
    this.request = request;
    this.listener = callback;
    this.completed = false;
  }

  HttpResponseHandler()
  {
  }

  public final void onComplete(ResultStatus status, InputStream inputStream, HttpURLConnection connection)
  {
    if (status == ResultStatus.SUCCESSFUL)
      try
      {
        String body = ServerRequestThread.readStream(inputStream);
        if (this.listener != null)
          this.listener.onResult(body, true);
      }
      catch (Exception e)
      {
        // A failed read still gives the listener exactly one result, never a partial body.
        if (this.listener != null)
          this.listener.onResult("", false);
        e.printStackTrace();
      }
    else if (this.listener != null)
      this.listener.onResult("", false);
    // Runs for every status. If close throws, even for a null stream, the exception is printed and
    // swallowed and disconnect is skipped.
    try
    {
      inputStream.close();
      connection.disconnect();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
