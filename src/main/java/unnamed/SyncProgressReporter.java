/*
 * Turns download progress callbacks into Messages for a SyncProgressHandler, one per piece of UI
 * text. The codes are: what 0 for the status line, 1 for the percent, 2 for the book title, 4 for
 * the book counter and 3 for a finished dialog builder. Title and counter are refreshed only when
 * the book number changes. The title is cached so every later progress message can resend it.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

public final class SyncProgressReporter
  implements ProgressCallback
{
  public Sync activity;
  private SyncProgressHandler handler;
  /**
   * Starts at 0, so progress for book number 0 never triggers a title lookup or a counter message.
   */
  private int lastBookId;
  private String lastTitle;

  public SyncProgressReporter(Sync sync, SyncProgressHandler handler)
  {
    this.activity = sync;
    this.handler = handler;
    this.lastTitle = "";
    this.lastBookId = 0;
  }

  SyncProgressReporter()
  {
  }

  @Override
  public final void onComplete()
  {
    // Sends the finished dialog only when the queue is empty and Sync is resumed. The builder goes
    // as message 3.
    if ((DownloadManager.queue.size() <= 0) && (Sync.isResumed(this.activity)))
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setMessage(this.activity.getString(R.string.dlg_dlFinishedMessage));
      builder.setTitle(this.activity.getString(R.string.dlg_dlFinishedTitle));
      builder.setPositiveButton("OK", new SyncRecheckDialogListener(this));
      Message message = this.handler.obtainMessage();
      message.obj = builder;
      message.what = 3;
      this.handler.sendMessage(message);
    }
  }

  @Override
  public final void onProgress(int percent, int bookNo, DownloadManager.DownloadState state, int size, int downloaded)
  {
    try
    {
      // The id is stored before the lookup, so a failing lookup is not retried for the same book.
      if (this.lastBookId != bookNo)
      {
        this.lastBookId = bookNo;
        this.lastTitle = BookDatabase.getBookTitle(bookNo);
        Message counterMessage = this.handler.obtainMessage();
        counterMessage.obj = String.format(this.activity.getString(R.string.report_downloadingBook), new Object[] { HtmlTextFormatter.toArabicNumber(DownloadManager.completedCount), HtmlTextFormatter.toArabicNumber(DownloadManager.pendingCount) });
        counterMessage.what = 4;
        this.handler.sendMessage(counterMessage);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    Message progressMessage = this.handler.obtainMessage();
    // Percent goes out as message 1, and the cached title follows as message 2, on every callback.
    progressMessage.obj = new Integer(percent);
    progressMessage.what = 1;
    this.handler.sendMessage(progressMessage);
    Message titleMessage = this.handler.obtainMessage();
    titleMessage.obj = this.lastTitle;
    titleMessage.what = 2;
    this.handler.sendMessage(titleMessage);
    // Stays empty for any state other than Downloading or Prepareing, so message 0 then carries an
    // empty status line.
    String status = "";
    if (state == DownloadManager.DownloadState.Downloading)
    {
      // Bytes become MiB with two decimals, so 5242880 shows "5.00". The downloaded amount is
      // formatted before the size.
      String downloadedString = String.format("%.02f", new Object[] { Float.valueOf(downloaded / 1048576.0F) });
      String sizeString = String.format("%.02f", new Object[] { Float.valueOf(size / 1048576.0F) });
      status = String.format(this.activity.getString(R.string.status_downlaodingReport), HtmlTextFormatter.toArabicDigits(downloadedString), HtmlTextFormatter.toArabicDigits(sizeString));
    }
    else if (state == DownloadManager.DownloadState.Prepareing)
    {
      status = this.activity.getString(R.string.status_preparing);
    }
    Message statusMessage = this.handler.obtainMessage();
    statusMessage.obj = status;
    statusMessage.what = 0;
    this.handler.sendMessage(statusMessage);
  }
}
