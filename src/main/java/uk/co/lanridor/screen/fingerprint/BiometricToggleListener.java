/*
 * Adapts the switch's checked-change callback to the view's onFingerprintToggle, passing on only
 * the new state and ignoring which button fired.
 */
package uk.co.lanridor.screen.fingerprint;

import android.widget.CompoundButton;

public final class BiometricToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final BiometricSettingsActivity.BiometricSettingsView view;

    public BiometricToggleListener(BiometricSettingsActivity.BiometricSettingsView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.onFingerprintToggle(isChecked);
    }
}
