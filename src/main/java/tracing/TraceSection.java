package tracing;

import androidx.tracing.Trace;

/** Trace counters, handed on to androidx.tracing. */
public final class TraceSection {
    private TraceSection() {
    }

    public static void setCounter(int value, String counterName) {
        Trace.setCounter(counterName, value);
    }
}
