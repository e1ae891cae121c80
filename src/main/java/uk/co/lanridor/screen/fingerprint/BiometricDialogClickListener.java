/*
 * Handles both buttons of the dialog that BiometricSettingsActivity.onResume builds on its
 * non-zero branch. One class serves both buttons, and the mode given at construction picks the
 * branch.
 */
package uk.co.lanridor.screen.fingerprint;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class BiometricDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final BiometricSettingsActivity.BiometricSettingsView view;

    /**
     * @param mode {@code 0} to move to settings,
     * any other value to leave the fingerprint unset
     */
    public BiometricDialogClickListener(BiometricSettingsActivity.BiometricSettingsView view,
            int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.mode) {
            case 0:
                dialog.dismiss();
                view.getActivity().startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                return;
            default:
                dialog.dismiss();
                ((BiometricSettingsActivity.BiometricSettingsView) view.presenter.view).fingerprintSwitch.setChecked(false);
                return;
        }
    }
}
