/*
 * Builds one server request and runs it as a BaseTask. The constructor takes the caller's lists of
 * headers, form parameters and uploads and replaces each null one with a new list. It then appends
 * an Authorization header, five fixed parameters and four fixed uploads, getting the auth data, OS
 * version and device id through reflective calls. startRequest attaches a callback and starts the
 * task, while DownloadManager instead builds an instance only to read those filled lists and sends
 * them itself.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class ServerRequestThread extends BaseTask {

    /**
     * The caller's extraHeaders, postParams and uploadList are appended to in place. Fixed
     * entries go after whatever the caller put there.
     */
    public ServerRequestThread(final Context context, final String url, final int option, final ArrayList<Pair<String,String>> extraHeaders, final ArrayList<Pair<String,String>> postParams, final ArrayList<UploadRequest> uploadList, final int actionCode, final int language, final String authUser, final String authPassword) {
        try {
            this.context = context;
            this.url = url;
            this.attempts = 0;
            this.headers = extraHeaders;
            this.postParams = postParams;
            this.uploads = uploadList;
            if (this.headers == null) {
                this.headers = new ArrayList<Pair<String,String>>();
            }
            new ArrayList();
            final AuthHolder holder = new AuthHolder(this);
            final Context authContext = this.context;
            AuthResult auth;
            try {
                final Object[] args = {authContext};
                // Calls a static method, given the context, on a class loaded through
                // ClassLoaderBridge; when invoke fails, the catch rethrows the cause, which is the
                // exception the invoked method threw.
                auth = (AuthResult) ClassLoaderBridge.loadClass("\u01cd").getMethod("\u6aef", Context.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            holder.auth = auth;
            // For example, token "t", user "u" and password "p" give "Basic t#u:p"; with the empty
            // user and password that DownloadManager passes, the result is "Basic t#:".
            final String authorization = "Basic " + holder.auth.token + "#" + authUser + ":" + authPassword;
            holder.header = new Pair<String,String>("Authorization", authorization);
            this.authResult = holder.auth;
            this.headers.add(holder.header);
            if (this.postParams == null) {
                this.postParams = new ArrayList<Pair<String,String>>();
            }
            final ArrayList<Pair<String,String>> fixedParams = new ArrayList<Pair<String,String>>();
            fixedParams.add(new Pair<String,String>("app", Integer.toString(DeviceInfo.getAppId(this.context))));
            fixedParams.add(new Pair<String,String>("platform", "2"));
            fixedParams.add(new Pair<String,String>("ver", "1.0"));
            fixedParams.add(new Pair<String,String>("ac", Integer.toString(actionCode)));
            fixedParams.add(new Pair<String,String>("lang", Integer.toString(language)));
            // For example, DownloadManager's [CApp=2] becomes CApp, app, platform=2, ver=1.0,
            // ac=3, lang.
            this.postParams.addAll(fixedParams);
            if (this.uploads == null) {
                this.uploads = new ArrayList<UploadRequest>();
            }
            final String username = this.authResult.username;
            final ArrayList<UploadRequest> fixedUploads = new ArrayList<UploadRequest>();
            int osVersion;
            try {
                // The OS version is an Integer from a no-argument static method of the same loaded
                // class.
                osVersion = (Integer) ClassLoaderBridge.loadClass("\u01cd").getMethod("\u9ded", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            fixedUploads.add(new UploadRequest("os_version", Integer.toString(osVersion), UploadRequest.BodyType.String));
            fixedUploads.add(new UploadRequest("device_name", Build.MODEL, UploadRequest.BodyType.String));
            final Context context2 = this.context;
            String deviceId;
            try {
                final Object[] args = {context2};
                // An overload of that method that takes the context supplies the String sent as
                // udid.
                deviceId = (String) ClassLoaderBridge.loadClass("\u01cd").getMethod("\u9ded", Context.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            fixedUploads.add(new UploadRequest("udid", deviceId, UploadRequest.BodyType.String));
            // code carries the username from the AuthResult fetched above.
            fixedUploads.add(new UploadRequest("code", username, UploadRequest.BodyType.String));
            this.uploads.addAll(fixedUploads);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void startRequest(final RequestCallback requestCallback) {
        // Each call wraps this request and the given callback in a new HttpResponseHandler and
        // clears finished before starting.
        this.responseHandler = new HttpResponseHandler(this, requestCallback);
        this.finished = false;
        this.start();
    }

    public static String readStream(final InputStream inputStream) throws IOException {
        String s = "";
        // An InputStreamReader without a charset decodes with the platform default.
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        while (true) {
            final String line = bufferedReader.readLine();
            if (line == null) {
                break;
            }
            // readLine drops line ends, so "a\nb" comes back as "ab".
            s += line;
        }
        // A failed close is only logged and the text is still returned; read errors propagate as
        // IOException.
        try {
            bufferedReader.close();
            return s;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return s;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }

}
