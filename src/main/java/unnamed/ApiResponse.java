/*
 * A plain record of one reply's outcome: a numeric status, a ResponseStatus kind and an optional
 * JSON object, all held in public fields that are set and read directly. The package-private
 * no-argument constructor lets code in this package make one without a parser.
 */
package unnamed;

import org.json.JSONObject;

/**
 * State data belonging to an ApiResponseParser.
 */
public final class ApiResponse {

    /**
     * The parent ApiResponseParser.
     */
    private ApiResponseParser parser;
    /**
     * Status code.
     */
    public int statusCode;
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
     * @param parser The parent ApiResponseParser
     */
    public ApiResponse(final ApiResponseParser parser) {
        // The no-argument constructor leaves parser and kind null. This one starts kind at NONE
        // with statusCode 0 and no data.
        this.parser = parser;
        statusCode = 0;
        kind = ApiResponseParser.ResponseStatus.NONE;
        data = null;
    }
}
