package components;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.tracking.EventTracker;

/**
 * Application-wide objects that screens built without injection read: the analytics pair.
 */
public final class AppComponent extends binding.Session {
    public AppComponent(FirebaseAnalytics firebaseAnalytics, EventTracker eventTracker) {
        super(firebaseAnalytics, eventTracker);
    }
}
