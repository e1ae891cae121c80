/*
 * Network error for a connection that is null. The no-argument form gives a default message
 * pointing at DNS resolution, and the other constructors pass message and cause through.
 */
package app.net.error;

public final class ConnectionNotInitializedException extends NetworkException {
    public ConnectionNotInitializedException() {
        super("Connection not initialized (is null). Check if DNS resolved IP address successfully.", null);
    }

    public ConnectionNotInitializedException(String str) {
        super(str, null);
    }

    public ConnectionNotInitializedException(String str, Exception exc) {
        super(str, exc);
    }
}
