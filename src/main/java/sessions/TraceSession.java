package sessions;

import java.util.List;

import perfproto.SessionMessage;

/** A performance session a trace ran in. */
public class TraceSession {
    public final String sessionId;

    public TraceSession(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The sessions as messages, or null when there are none. */
    public static SessionMessage[] toMessages(List<TraceSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        SessionMessage[] messages = new SessionMessage[sessions.size()];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = new SessionMessage(sessions.get(i).sessionId);
        }
        return messages;
    }
}
