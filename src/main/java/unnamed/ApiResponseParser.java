/*
 * Turns a JSON response body into an ApiResponse that holds the numeric status code, the data
 * object and a ResponseStatus kind taken from that code. parse is static and returns null for
 * null, empty or unparseable input, so callers must check for null before reading any field.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

public class ApiResponseParser {

    /**
     * NONE covers every status code other than 1, 2 or 3, including 0, which optInt gives when the
     * status key is absent.
     */
    public enum ResponseStatus {
        STATUS_SUCCESS,
        STATUS_UNSUCCESS,
        STATUS_NEED_LOGIN,
        NONE
    }

    public static ApiResponse parse(String responseString) {
        if (responseString == null || responseString.equals("")) {
            return null;
        }
        ApiResponse state = null;
        ResponseStatus status;
        try {
            JSONObject responseJson = new JSONObject(responseString);
            state = new ApiResponse(new ApiResponseParser());
            state.statusCode = responseJson.optInt(ApiKeys.Response.statusKey);
            // optJSONObject gives null when the data key is missing or is not an object, so data
            // can be null even on success.
            state.data = responseJson.optJSONObject(ApiKeys.Response.dataKey);
            switch (state.statusCode) {
                case 1:
                    status = ResponseStatus.STATUS_SUCCESS;
                    break;
                case 2:
                    status = ResponseStatus.STATUS_UNSUCCESS;
                    break;
                case 3:
                    status = ResponseStatus.STATUS_NEED_LOGIN;
                    break;
                default:
                    status = ResponseStatus.NONE;
                    break;
            }
            state.kind = status;
        } catch (Exception ex) {
            // Any exception, malformed JSON included, logs the raw response and throws away the
            // partly filled object.
            ex.printStackTrace();
            Log.e("ANS_LOG", ApiResponseParser.class.getPackage() + " . " + ApiResponseParser.class.getName() + "| extra : " + responseString);
            state = null;
        }
        return state;
    }

}
