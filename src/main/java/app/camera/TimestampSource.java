/*
 * Supplies a timestamp and a duration, both as nanosecond longs.
 */
package app.camera;

public interface TimestampSource {
    long getTimestampNanos();
    long getDurationNanos();
}
