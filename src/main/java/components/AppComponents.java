package components;

import auth.AuthCallback;

/** The app-wide components screens built without injection read: the analytics pair. */
public final class AppComponents {
    public static final AppComponents INSTANCE = new AppComponents();

    private AppComponents() {
    }

    /** Firebase Analytics and the event tracker, as the application set them at start-up. */
    public AppComponent getAnalyticsComponent() {
        return AuthCallback.instance.component;
    }
}
