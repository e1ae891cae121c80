/*
 * Holds one trace as plain mutable data, with times in microseconds; the builder sets the scalars
 * and fills counters and subtraces, while these static helpers give outside code the attribute map
 * and append sessions.
 */
package perfproto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A trace as sent: name, start, duration, counters, subtraces, attributes and sessions. */
public class TraceMetricMessage {
    public String name;
    public long startTimeUs;
    public long durationUs;
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final List<TraceMetricMessage> subtraces = new ArrayList<>();
    public final Map<String, String> customAttributes = new LinkedHashMap<>();
    public final List<SessionMessage> sessions = new ArrayList<>();

    public static TraceMetricMessageBuilder newBuilder() {
        return new TraceMetricMessageBuilder();
    }

    /**
     * Returns the message's own map, not a copy, so a caller's puts land in the message.
     */
    public static Map<String, String> customAttributes(TraceMetricMessage message) {
        return message.customAttributes;
    }

    /**
     * Appends in list order after any sessions already present.
     */
    public static void addAllSessions(TraceMetricMessage message, List<SessionMessage> sessions) {
        message.sessions.addAll(sessions);
    }
}
