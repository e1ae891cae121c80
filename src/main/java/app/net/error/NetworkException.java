/*
 * Base network error that extends Throwable directly. It keeps its own message and cause fields
 * and returns them from getMessage and getCause.
 */
package app.net.error;

public class NetworkException extends Throwable {
    public final String message;
    public final Throwable cause;

    /**
     * The cause is typed Exception, so an Error cannot be given as the cause.
     */
    public NetworkException(String str, Exception exc) {
        this.message = str;
        this.cause = exc;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
