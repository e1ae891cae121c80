package components;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.tracking.EventTracker;

/**
 * Application-wide objects that screens built without injection read: the analytics pair.
 */
public final class AppComponent {
    public final FirebaseAnalytics firebaseAnalytics;
    public final EventTracker eventTracker;

    public AppComponent(FirebaseAnalytics firebaseAnalytics, EventTracker eventTracker) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.eventTracker = eventTracker;
    }
}
