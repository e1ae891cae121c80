package ox;

import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * Renamed library name for androidx.biometric's BiometricManager: s(context) is from(context),
 * g() is canAuthenticate().
 */
public class d_2 {
    public final BiometricManager manager;

    public d_2(BiometricManager manager) {
        this.manager = manager;
    }

    public static d_2 s(Context context) {
        return new d_2(BiometricManager.from(context));
    }

    public int g() {
        return manager.canAuthenticate();
    }
}
