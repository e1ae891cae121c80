/*
 * Robolectric tests of the settings screen, each signing up a user with its own email against a
 * stub backend started once per class. open builds the activity through its full lifecycle. click
 * presses a row, runs the posted main-thread work and returns the next activity started for a
 * result, or null when none started. The tests check that the profile, biometric, delete-account
 * and PIN rows launch their screens, with request codes where they matter. The support link shows
 * no activity until a browser is registered, then shows a view intent. Signing out, once
 * confirmed, restarts at the splash screen with the session token and stored email cleared.
 */
package uk.co.lanridor.screen.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.snackbar.Snackbar;
import com.ixtalia.preferences.Preferences;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import session.SessionManager2;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.screen.account.DeleteAccountActivity;
import uk.co.lanridor.screen.fingerprint.BiometricSettingsActivity;
import uk.co.lanridor.screen.pinlock.enter.RedesignedPinlockEnterActivity;
import uk.co.lanridor.screen.splash.SplashActivity;
import uk.co.lanridor.screen.userprofile.UserProfileActivity;

/** Settings: each row does what SettingsClickListener says, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubBackend.start(0);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * getNextStartedActivityForResult consumes what it returns, so consecutive clicks each see
     * only their own launch.
     */
    private static ShadowActivity.IntentForResult click(SettingsActivity activity, int row) {
        activity.findViewById(row).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        // A fixed email per test keeps the four tests from signing up the same user.
        SignedInApp user = SignedInApp.signUp(backend, "settings1@example.com", "Sam");
        SettingsActivity activity = open();

        ShadowActivity.IntentForResult profile = click(activity, R.id.settings_profile);
        assertEquals(UserProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        // The profile screen must be started with exactly this request code.
        assertEquals(1774, profile.requestCode);
        assertEquals(BiometricSettingsActivity.class.getName(),
                click(activity, R.id.settings_biometric).intent.getComponent().getClassName());
        assertEquals(DeleteAccountActivity.class.getName(),
                click(activity, R.id.settings_delete_account).intent.getComponent().getClassName());
    }

    @Test
    public void changingThePinAsksForTheStoredOneFirst() throws Exception {
        // withPin stores a PIN for the user, so the PIN row first opens the enter-PIN screen.
        SignedInApp.signUp(backend, "settings2@example.com", "Pat").withPin("1234");
        ShadowActivity.IntentForResult pin = click(open(), R.id.settings_pin);
        assertEquals(RedesignedPinlockEnterActivity.class.getName(), pin.intent.getComponent().getClassName());
        assertEquals(2017, pin.requestCode);
    }

    @Test
    public void linksOpenInTheBrowserOrSayThereIsNone() throws Exception {
        SignedInApp.signUp(backend, "settings3@example.com", "Lee");
        SettingsActivity activity = open();
        // no browser: nothing starts, a snackbar says so
        assertNull(click(activity, R.id.settings_support));

        // The resolve entry is registered for exactly the intent the row is expected to build: a
        // view intent on the support link with the default category. After that, the same click
        // starts an activity.
        String support = activity.getString(R.string.support_link);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(support)).addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        Intent opened = click(activity, R.id.settings_support).intent;
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(support), opened.getData());
    }

    @Test
    public void signingOutEndsTheSessionAndRestarts() throws Exception {
        SignedInApp.signUp(backend, "settings4@example.com", "Kim");
        SettingsActivity activity = open();
        // Sign-out first shows a confirmation dialog. Only its positive button goes on to end the
        // session.
        activity.findViewById(R.id.settings_sign_out).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = null;
        long end = System.currentTimeMillis() + 20_000;
        // The restart happens asynchronously, so started activities are polled for up to 20
        // seconds while the looper is idled.
        while (next == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Both the session manager's access token and the stored user email must be cleared after
        // signing out.
        assertNull(KoinJavaComponent.<SessionManager2>get(SessionManager2.class).getAccessToken());
        assertNull(Preferences.INSTANCE.getUserEmail());
    }
}
