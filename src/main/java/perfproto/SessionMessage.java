package perfproto;

/** A performance session id, as sent with a trace. */
public class SessionMessage {
    public final String sessionId;

    public SessionMessage(String sessionId) {
        this.sessionId = sessionId;
    }
}
