package di;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.tracking.EventTracker;

/**
 * The analytics pair (Firebase Analytics and the event tracker) that screens built without
 * injection read; components.AppComponent is the one the application fills.
 */
public class AnalyticsHolder {
    public final FirebaseAnalytics firebaseAnalytics;
    public final EventTracker eventTracker;

    public AnalyticsHolder(FirebaseAnalytics firebaseAnalytics, EventTracker eventTracker) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.eventTracker = eventTracker;
    }
}
