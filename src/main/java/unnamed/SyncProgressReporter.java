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
  private int lastBookId;
  private String lastStatus;

  public SyncProgressReporter(Sync paramSync, SyncProgressHandler paramSyncProgressHandler)
  {
    this.activity = paramSync;
    this.handler = paramSyncProgressHandler;
    this.lastStatus = "";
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
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
      localBuilder.setMessage(this.activity.getString(R.string.dlg_dlFinishedMessage));
      localBuilder.setTitle(this.activity.getString(R.string.dlg_dlFinishedTitle));
      localBuilder.setPositiveButton("OK", new SyncRecheckDialogListener(this));
      Message localMessage = this.handler.obtainMessage();
      localMessage.obj = localBuilder;
      localMessage.what = 3;
      this.handler.sendMessage(localMessage);
    }
  }

  /**
   * Message codes: 0 is status text, 1 is progress, 2 is the book title, and 4 is counter text.
   * Codes 1, 2 and 0 go out on every call, in that order.
   */
  @Override
  public final void onSelectionChanged(int paramInt1, int paramInt2, DownloadManager.DownloadState paramDownloadState, int paramInt3, int paramInt4)
  {
    try
    {
      // The title and counter are refreshed only when the book id changes. lastBookId starts at 0,
      // so id 0 never triggers a refresh.
      if (this.lastBookId != paramInt2)
      {
        this.lastBookId = paramInt2;
        this.lastStatus = BookDatabase.getBookTitle(paramInt2);
        Message localMessage4 = this.handler.obtainMessage();
        localMessage4.obj = String.format(this.activity.getString(R.string.report_downloadingBook), new Object[] { HtmlTextFormatter.toArabicNumber(DownloadManager.completedCount), HtmlTextFormatter.toArabicNumber(DownloadManager.pendingCount) });
        localMessage4.what = 4;
        this.handler.sendMessage(localMessage4);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    Message localMessage1 = this.handler.obtainMessage();
    localMessage1.obj = new Integer(paramInt1);
    localMessage1.what = 1;
    this.handler.sendMessage(localMessage1);
    Message localMessage2 = this.handler.obtainMessage();
    localMessage2.obj = this.lastStatus;
    localMessage2.what = 2;
    this.handler.sendMessage(localMessage2);
    String str = "";
    if (paramDownloadState == DownloadManager.DownloadState.Downloading)
    {
      // Bytes become MiB with two decimals, so 5242880 shows "5.00". Size is formatted before the
      // downloaded amount.
      String sizeString = String.format("%.02f", new Object[] { Float.valueOf(paramInt4 / 1048576.0F) });
      String downloadedString = String.format("%.02f", new Object[] { Float.valueOf(paramInt3 / 1048576.0F) });
      str = String.format(this.activity.getString(R.string.status_downlaodingReport), HtmlTextFormatter.toArabicDigits(sizeString), HtmlTextFormatter.toArabicDigits(downloadedString));
    }
    else if (paramDownloadState == DownloadManager.DownloadState.Prepareing)
    {
      str = this.activity.getString(R.string.status_preparing);
    }
    // States other than Downloading and Prepareing send an empty status string.
    Message localMessage3 = this.handler.obtainMessage();
    localMessage3.obj = str;
    localMessage3.what = 0;
    this.handler.sendMessage(localMessage3);
  }
}
