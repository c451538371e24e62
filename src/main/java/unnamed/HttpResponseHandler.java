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

  private ServerRequestThread callback;
  public boolean completed;
  private RequestCallback listener;

  public HttpResponseHandler(ServerRequestThread paramServerRequestThread, RequestCallback paramRequestCallback)
  {
    this.callback = paramServerRequestThread;
    this.listener = paramRequestCallback;
    this.completed = false;
  }

  HttpResponseHandler()
  {
  }

  /**
   * On SUCCESSFUL the body is read and passed with true. If reading throws, the listener gets ""
   * and false. Any other status also gives "" and false.
   */
  public final void onComplete(ResultStatus paramResultStatus, InputStream paramInputStream, HttpURLConnection paramHttpURLConnection)
  {
    if (paramResultStatus == ResultStatus.SUCCESSFUL)
      try
      {
        String str = ServerRequestThread.readStream(paramInputStream);
        if (this.listener != null)
          this.listener.onResult(str, true);
      }
      catch (Exception localException)
      {
        if (this.listener != null)
          this.listener.onResult("", false);
        localException.printStackTrace();
      }
    else if (this.listener != null)
      this.listener.onResult("", false);
    // Stream and connection are released for every status. Close runs first, so an exception from
    // it skips disconnect.
    try
    {
      paramInputStream.close();
      paramHttpURLConnection.disconnect();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
