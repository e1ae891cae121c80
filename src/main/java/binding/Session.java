package binding;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.tracking.EventTracker;

/**
 * The analytics pair screens log to: Firebase Analytics and the event tracker (the application's
 * components.AppComponent is one).
 */
public class Session extends di.AnalyticsHolder {
    public Session(FirebaseAnalytics firebaseAnalytics, EventTracker eventTracker) {
        super(firebaseAnalytics, eventTracker);
    }
}
