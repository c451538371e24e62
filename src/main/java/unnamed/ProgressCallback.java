package unnamed;

public interface ProgressCallback {
   void onComplete();

   /**
    * Reports the percentage done of book bookNo, with a download state, its size and the bytes
    * downloaded so far.
    */
   void onProgress(int percent, int bookNo, DownloadManager.DownloadState state, int size, int downloaded);
}
