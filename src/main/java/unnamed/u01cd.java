package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * A plain stand-in: the app has no sign-in, so the auth values are an empty token and user.
 * ServerRequestThread reaches this class by its name through ClassLoaderBridge, for the auth
 * values, the OS version and the device id.
 */
final class \u01cd {

    public static AuthResult \u6aef(final Context context) {
        return new AuthResult();
    }

    public static int \u9ded() {
        return Build.VERSION.SDK_INT;
    }

    public static String \u9ded(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
