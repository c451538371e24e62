package unnamed;

public interface ProgressCallback {
   void onComplete();

   /**
    * Reports the percentage done of book bookNo, with a download state and progress out of total.
    */
   void onSelectionChanged(int percent, int bookNo, DownloadManager.DownloadState state, int progress, int total);
}
