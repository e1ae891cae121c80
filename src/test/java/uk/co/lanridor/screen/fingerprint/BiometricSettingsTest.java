/*
 * Robolectric tests for the biometric unlock setting. Each test sets, through the shadow
 * BiometricManager, whether the device can authenticate with weak biometrics before building the
 * activity. It then checks the switch, the stored Preferences flag, and the dialog shown when
 * nothing is enrolled.
 */
package uk.co.lanridor.screen.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixtalia.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import uk.co.lanridor.R;

/** The biometric settings switch turns biometric unlock on and off. */
@RunWith(RobolectricTestRunner.class)
public class BiometricSettingsTest {

    @Test
    public void theSwitchTurnsBiometricUnlockOnAndOff() {
        // Set before the activity is built, so the screen sees it from setup on.
        deviceHasBiometrics(true);
        BiometricSettingsActivity activity = Robolectric.buildActivity(BiometricSettingsActivity.class).setup().get();
        CompoundButton toggle = activity.findViewById(R.id.fingerprintSwitch);
        assertFalse(toggle.isChecked());

        // Each click flips the stored preference.
        toggle.performClick();
        assertTrue(Preferences.INSTANCE.getFingerprintEnabled());
        toggle.performClick();
        assertFalse(Preferences.INSTANCE.getFingerprintEnabled());
    }

    @Test
    public void withoutBiometricsTheScreenOffersTheSecuritySettingsOrLeavesItOff() {
        deviceHasBiometrics(false);
        // The preference is turned on first to show that a device without biometrics turns it off.
        Preferences.INSTANCE.setFingerprintEnabled(true);
        BiometricSettingsActivity activity = Robolectric.buildActivity(BiometricSettingsActivity.class).setup().get();
        // The dialog is already showing once setup finishes.
        assertEquals(activity.getString(R.string.settings_fingerprint_no_biometrics_enrolled),
                ((TextView) activity.settingsView.dialog.findViewById(android.R.id.message)).getText().toString());

        // The negative button leaves the setting off. Idling runs the work it posts.
        activity.settingsView.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CompoundButton) activity.findViewById(R.id.fingerprintSwitch)).isChecked());
        assertFalse(Preferences.INSTANCE.getFingerprintEnabled());

        // A second screen shows the dialog again. Its positive button leads to the system security
        // settings.
        BiometricSettingsActivity again = Robolectric.buildActivity(BiometricSettingsActivity.class).setup().get();
        again.settingsView.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    private static void deviceHasBiometrics(boolean enrolled) {
        BiometricManager manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager device = Shadow.extract(manager);
        // Controls canAuthenticate; the type is always BIOMETRIC_WEAK.
        device.setCanAuthenticate(enrolled);
        device.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_WEAK);
    }
}
