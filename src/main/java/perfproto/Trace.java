package perfproto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import counters.TraceCounter;
import sessions.TraceSession;

/**
 * A recorded trace as its metric message is built from it: name x, start X and end Y, counters y,
 * subtraces L, sessions H and the custom attributes.
 */
public class Trace {
    public String x;
    public TraceTimer X;
    public TraceTimer Y;
    public final Map<String, TraceCounter> y = new LinkedHashMap<>();
    public final ArrayList<Trace> L = new ArrayList<>();
    public final List<TraceSession> H = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> attributes = new ConcurrentHashMap<>();

    public Trace(String name) {
        this.x = name;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(this.attributes);
    }
}
