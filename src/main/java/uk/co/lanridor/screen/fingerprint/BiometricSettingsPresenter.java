/*
 * Stores the fingerprint preference for each switch change. Turning it on also closes any pending
 * dialog on the view.
 */
package uk.co.lanridor.screen.fingerprint;

import com.ixtalia.preferences.Preferences;

import androidx.appcompat.app.AppCompatDialog;

import settings.BiometricSettingsContract;

public final class BiometricSettingsPresenter {

    public final BiometricSettingsContract view;

    public BiometricSettingsPresenter(BiometricSettingsContract view) {
        this.view = view;
    }

    public final void onToggle(boolean on) {
        if (on) {
            Preferences.INSTANCE.setFingerprintEnabled(true);
            BiometricSettingsActivity.BiometricSettingsView settingsView =
                    (BiometricSettingsActivity.BiometricSettingsView) view;
            // Clearing the field after dismissing lets onDestroy and a later onResume skip the
            // dismiss for this dialog.
            AppCompatDialog dialog = settingsView.dialog;
            if (dialog != null) {
                dialog.dismiss();
                settingsView.dialog = null;
            }
            return;
        }
        Preferences.INSTANCE.setFingerprintEnabled(false);
    }
}
