package unnamed;

public interface ProgressCallback {
   void onComplete();

   /**
    * Reports an index within count, together with a download state and progress out of total.
    */
   void onSelectionChanged(int index, int count, DownloadManager.DownloadState state, int progress, int total);
}
