package auth;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

/**
 * Biometric prompt callback with its outcome reduced to error, failure or success, without the
 * prompt's details.
 */
public abstract class AuthCallback extends BiometricPrompt.AuthenticationCallback {

    /** Objects the application hands to screens built without injection; filled at start-up. */
    public static final class Instances {
        public Object session;
    }

    public static final Instances instance = new Instances();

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
