/*
 * Network I/O error with a message and an optional Exception cause, which is null when omitted.
 */
package app.net.error;

public final class NetworkIoException extends NetworkException {
    public NetworkIoException(String str) {
        super(str, null);
    }

    public NetworkIoException(String str, Exception exc) {
        super(str, exc);
    }
}
