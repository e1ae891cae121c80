package binding;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.tracking.EventTracker;

/**
 * The analytics pair screens log to: Firebase Analytics and the event tracker.
 */
public final class Session {
    public final FirebaseAnalytics firebaseAnalytics;
    public final EventTracker eventTracker;

    public Session(FirebaseAnalytics firebaseAnalytics, EventTracker eventTracker) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.eventTracker = eventTracker;
    }
}
