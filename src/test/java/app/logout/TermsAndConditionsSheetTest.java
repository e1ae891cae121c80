/*
 * Checks under Robolectric that Home shows the terms sheet when the stored agreement time is zero.
 * It also checks that the sheet's action button stays disabled until the agreement checkbox is
 * ticked, and that pressing it clears the need to show the agreement and removes the sheet. A stub
 * backend is started once for the class, and the API address property points the app at it.
 */
package app.logout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.ixtalia.preferences.Preferences;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;

/** Home shows the terms sheet to an account that must agree, and records the agreement. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsSheetTest {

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

    @Test
    public void homeShowsTheSheetAndContinuingRecordsTheAgreement() throws Exception {
        // the host runs no manifest providers: WorkManager as its start-up initializer would set it up
        if (!WorkManager.isInitialized()) {
            // Guarded by isInitialized because WorkManager refuses a second initialize in the same
            // process, and another test may have set it up already.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        // System.nanoTime makes the address unique, so repeated sign-ups on the class-wide backend
        // don't clash.
        SignedInApp.signUp(backend, "terms" + System.nanoTime() + "@agency.example", "Tara");
        // A zero acceptance time makes this account one that must agree, which the visibility
        // assertion below then relies on.
        Preferences.INSTANCE.setSyopAgreementAcceptTime(0L);
        HomeBottomBarActivity home = Robolectric.buildActivity(HomeBottomBarActivity.class,
                HomeBottomBarActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        // Advances the main looper by 600 ms of virtual time so the posted work that shows the
        // sheet runs before the sheet is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        TermsAndConditionsSheet sheet = home.homeView.popupController;
        assertTrue(sheet.isVisible());
        // The button starts disabled and becomes enabled only after setChecked(true) on the
        // agreement checkbox.
        assertFalse(sheet.dataBinding.actionButton.isEnabled());
        ((CheckBox) sheet.requireView().findViewById(R.id.syop_checkbox)).setChecked(true);
        assertTrue(sheet.dataBinding.actionButton.isEnabled());

        sheet.dataBinding.actionButton.performClick();
        // Another second of looper time lets the click record the agreement and dismiss the sheet
        // before both are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Preferences.INSTANCE.shouldShowSyopAgreement());
        assertFalse(sheet.isAdded());
    }
}
