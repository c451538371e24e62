/*
 * A single method, so an anonymous class can serve as the callback.
 */
package unnamed;

/**
 * Receives the reply body of ServerRequestThread.startRequest; ok is false, with "", when it failed.
 */
public interface RequestCallback {
    void onResult(String body, boolean ok);
}
