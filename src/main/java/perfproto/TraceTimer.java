package perfproto;

/** A point in time of a trace, in microseconds (c); c(end) is the time from here to end. */
public class TraceTimer {
    public final long c;

    public TraceTimer(long microseconds) {
        this.c = microseconds;
    }

    public long c(TraceTimer end) {
        return end.c - this.c;
    }
}
