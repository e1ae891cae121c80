package encoder;

import handlers.WeatherHandler;

/** A media codec encoder: its clock, its executor and where its errors go. */
public class CodecEncoder {
    public TimeProvider timeProvider = () -> System.nanoTime() / 1000;
    public boolean skipTimestampAdjust;
    public WeatherHandler executor;
    public long timestampOffsetUs;

    public void reportError(int code, String message, Throwable th) {
    }

    public long adjustTimestamp(long timestampUs) {
        return timestampUs - this.timestampOffsetUs;
    }

    /** The encoder's clock, in microseconds. */
    public interface TimeProvider {
        long uptimeUs();
    }
}
