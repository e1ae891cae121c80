package components;

import auth.AuthCallback;

/** The app-wide components screens built without injection read: the analytics pair. */
public final class AppComponents {
    public static final AppComponents INSTANCE = new AppComponents();

    /** The same instance, under the name Kotlin screens read it by (AppComponents.instance). */
    public static final AppComponents instance = INSTANCE;

    private AppComponents() {
    }

    /** Firebase Analytics and the event tracker, as the application set them at start-up. */
    public AppComponent getAnalyticsComponent() {
        return AuthCallback.instance.getComponent();
    }
}
