/*
 * The app id is a constant; the context argument is not read.
 */
package unnamed;

import android.content.Context;

/**
 * Values sent with every request.
 */
public final class DeviceInfo {

    /**
     * The server's number for this app, sent as "app".
     */
    public static int getAppId(final Context context) {
        return 1;
    }
}
