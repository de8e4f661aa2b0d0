package errors;

import com.google.android.gms.common.internal.Preconditions;

/**
 * An exception which always carries a non-empty detail message.
 */
public class DetailedException extends Exception {

    /**
     * Constructor without a message, for use by subclasses.
     *
     * @deprecated You must always provide a message.
     */
    @Deprecated
    protected DetailedException() {
    }

    /**
     * Creates the exception with a detail message.
     *
     * @param message The detail message; must not be empty.
     */
    public DetailedException(String message) {
        // super() must be the first statement, so the message is checked only after the exception
        // is built.
        super(message);
        // Creating the exception fails here when the message does not pass this check.
        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }

    /**
     * Creates the exception with a detail message and a cause.
     *
     * @param message The detail message; must not be empty.
     * @param e       The cause of the exception.
     */
    public DetailedException(String message, Throwable e) {
        super(message, e);
        // Applies the same message check as the single-argument constructor; the cause is not
        // checked.
        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }
}
