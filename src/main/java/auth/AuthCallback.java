package auth;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

/**
 * Biometric prompt callback with its outcome reduced to error, failure or success, without the
 * prompt's details.
 */
public abstract class AuthCallback extends BiometricPrompt.AuthenticationCallback {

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
