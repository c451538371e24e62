package unnamed;

import android.util.AndroidRuntimeException;

/**
 * Runtime exception carrying an error message.
 *
 */
final class ViewRuntimeException extends AndroidRuntimeException {

    /**
     * Constructor.
     *
     * @param error The error message
     */
    public ViewRuntimeException(final String error) {
        // Unchecked, so methods that throw it need not declare it.
        super(error);
    }
}
