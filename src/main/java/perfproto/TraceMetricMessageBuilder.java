/*
 * Fills one TraceMetricMessage in place; each setter returns the builder for chaining, and build
 * hands back that same instance, so later setter calls still change a message already built.
 */
package perfproto;

/** Builds a TraceMetricMessage. */
public class TraceMetricMessageBuilder {
    public TraceMetricMessage instance = new TraceMetricMessage();

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void copyOnWrite() {
    }

    public TraceMetricMessageBuilder setName(String name) {
        this.instance.name = name;
        return this;
    }

    public TraceMetricMessageBuilder setStartTime(long startTimeUs) {
        this.instance.startTimeUs = startTimeUs;
        return this;
    }

    public TraceMetricMessageBuilder setDuration(long durationUs) {
        this.instance.durationUs = durationUs;
        return this;
    }

    /**
     * Takes the count first, then the name; a repeated name replaces its earlier count while
     * keeping its first insertion position.
     */
    public TraceMetricMessageBuilder putCounter(long count, String name) {
        this.instance.counters.put(name, count);
        return this;
    }

    public TraceMetricMessageBuilder addSubtrace(TraceMetricMessage subtrace) {
        this.instance.subtraces.add(subtrace);
        return this;
    }

    public TraceMetricMessage build() {
        return this.instance;
    }
}
