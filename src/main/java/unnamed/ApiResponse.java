package unnamed;

import org.json.JSONObject;

/**
 * State data belonging to an ApiResponseParser.
 */
public final class ApiResponse {

    /**
     * The parent ApiResponseParser.
     */
    private ApiResponseParser queue;
    /**
     * Position.
     */
    public int position;
    /**
     * Response status.
     */
    public ApiResponseParser.ResponseStatus kind;
    /**
     * JSON data, if any.
     */
    public JSONObject data;

    /**
     * Constructor.
     */
    ApiResponse() {
        // empty
    }

    /**
     * Constructor.
     *
     * @param cue The parent ApiResponseParser
     */
    public ApiResponse(final ApiResponseParser cue) {
        // The no-argument constructor leaves queue and kind null. This one starts kind at NONE
        // with position 0 and no data.
        queue = cue;
        position = 0;
        kind = ApiResponseParser.ResponseStatus.NONE;
        data = null;
    }
}
