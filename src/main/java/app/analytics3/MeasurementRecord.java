/*
 * Immutable record of per-app measurement counters and timestamps, keyed by package name and app
 * instance id. The constructor validates its inputs, and changes are made by copying:
 * withTimestamp replaces only the timestamp, withOptions only the three optional fields, keeping
 * every other value.
 */
package app.analytics3;

import codec.Checks;

public final class MeasurementRecord {
    public final long eventCount;
    public final long firstTimestamp;
    public final long lastTimestamp;
    public final long timestamp;
    public final Long firstOpenCount;
    public final Long sessionCount;
    public final Long lastSessionCount;
    public final Boolean consent;
    public final String packageName;
    public final String appInstanceId;
    public final long streak;

    public MeasurementRecord(String packageName, String appInstanceId, long timestamp) {
        // Starts with zero eventCount, firstTimestamp, lastTimestamp and streak, and null optional
        // fields.
        this(packageName, appInstanceId, 0, 0, 0, timestamp, 0, null, null, null, null);
    }

    /**
     * Every other field, including the nullable ones, is carried over unchanged.
     */
    public final MeasurementRecord withTimestamp(long newTimestamp) {
        return new MeasurementRecord(this.packageName, this.appInstanceId, this.eventCount, this.firstTimestamp, this.lastTimestamp, newTimestamp, this.streak, this.firstOpenCount, this.sessionCount, this.lastSessionCount, this.consent);
    }

    /**
     * For example, withOptions(5L, 3L, false) returns a copy with sessionCount 5, lastSessionCount
     * 3 and consent null.
     */
    public final MeasurementRecord withOptions(Long sessionCount, Long lastSessionCount, Boolean consent) {
        // Only a true consent is kept; false is stored as null.
        if (consent != null && !consent.booleanValue()) {
            consent = null;
        }
        return new MeasurementRecord(this.packageName, this.appInstanceId, this.eventCount, this.firstTimestamp, this.lastTimestamp, this.timestamp, this.streak, this.firstOpenCount, sessionCount, lastSessionCount, consent);
    }

    public MeasurementRecord(String packageName, String appInstanceId, long eventCount, long firstTimestamp, long lastTimestamp, long timestamp, long streak, Long firstOpenCount, Long sessionCount, Long lastSessionCount, Boolean consent) {
        // Both ids must be non-empty and eventCount, firstTimestamp, lastTimestamp and streak must
        // be non-negative; timestamp itself is not checked, so a negative value passes.
        Checks.checkNotEmpty(packageName);
        Checks.checkNotEmpty(appInstanceId);
        boolean z = false;
        Checks.checkArgument(eventCount >= 0);
        Checks.checkArgument(firstTimestamp >= 0);
        Checks.checkArgument(lastTimestamp >= 0);
        if (streak >= 0) {
            z = true;
        }
        Checks.checkArgument(z);
        this.packageName = packageName;
        this.appInstanceId = appInstanceId;
        this.eventCount = eventCount;
        this.firstTimestamp = firstTimestamp;
        this.lastTimestamp = lastTimestamp;
        this.timestamp = timestamp;
        this.streak = streak;
        this.firstOpenCount = firstOpenCount;
        this.sessionCount = sessionCount;
        this.lastSessionCount = lastSessionCount;
        this.consent = consent;
    }
}
