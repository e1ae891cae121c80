package analytics;

import android.os.Bundle;

/** Logs an analytics event under an origin (as Firebase's analytics connector does). */
public interface AnalyticsLogger {
    void logEvent(String origin, String name, Bundle params);
}
