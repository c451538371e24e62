/*
 * Constants only: string keys read from a JSON reply and integer action codes sent with a request.
 */
package unnamed;

/**
 * Names the server and the app share: the JSON keys of a reply and the action codes ("ac").
 */
public final class ApiKeys {

    public static final class Response {
        public static final String statusKey = "status";
        public static final String dataKey = "data";
    }

    /**
     * A book and the catalogue are ac 3 (DownloadManager.downloadBook, the catalogue as book 0).
     */
    public static final class Action {
        /**
         * BookDatabase.checkForUpdates sends this code to ask for the latest versions.
         */
        public static final int versions = 1;
    }
}
