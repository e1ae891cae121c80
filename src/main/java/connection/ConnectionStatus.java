package connection;

/** The outcome of connecting to a service: 0 means success. */
public class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
