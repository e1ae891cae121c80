package counters;

import java.util.concurrent.atomic.AtomicLong;

/** A named counter of a trace. */
public class TraceCounter {
    public final String name;
    public final AtomicLong count = new AtomicLong();

    public TraceCounter(String name) {
        this.name = name;
    }
}
