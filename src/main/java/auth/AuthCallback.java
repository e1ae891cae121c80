package auth;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import components.AppComponent;

/**
 * Biometric prompt callback with its outcome reduced to error, failure or success, without the
 * prompt's details.
 */
public abstract class AuthCallback extends BiometricPrompt.AuthenticationCallback {

    /** Objects the application hands to screens built without injection; filled at start-up. */
    public static final class Instances {
        public Object session;

        /** The analytics pair (Firebase Analytics and the event tracker); LanriDor.onCreate sets it. */
        private AppComponent component;

        /** The same pair as a field, for Java screens that read it directly (TelneRixView). */
        public AppComponent analyticsHolder;

        public AppComponent getComponent() {
            return component;
        }

        public void setComponent(AppComponent component) {
            this.component = component;
            this.analyticsHolder = component;
            // The PIN screens read the same pair as the session and through injection.ComponentHolder.
            this.session = component;
            injection.ComponentHolder.instance.component = component;
        }

        /** The same pair under the names its readers use. */
        public AppComponent getAnalytics() {
            return component;
        }

        public AppComponent getAnalyticsModule() {
            return component;
        }
    }

    public static final Instances instance = new Instances();

    /** The same holder, read as AuthCallback.INSTANCE. */
    public static final Instances INSTANCE = instance;

    /** The same holder, read as AuthCallback.component. */
    public static final Instances component = instance;

    public void onAuthenticationError() {
    }

    public void onAuthenticationSucceeded() {
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        onAuthenticationError();
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        onAuthenticationSucceeded();
    }
}
