/*
 * Holds a connection flag, a detailed network state starting at IDLE, and a failure count starting
 * at zero.
 */
package unnamed;

import android.net.NetworkInfo;

public final class NetworkState {
    public boolean connected;
    public NetworkInfo.DetailedState detailedState;
    public int failureCount;

    public NetworkState() {
        this.failureCount = 0;
        this.connected = false;
        this.detailedState = NetworkInfo.DetailedState.IDLE;
    }
}
