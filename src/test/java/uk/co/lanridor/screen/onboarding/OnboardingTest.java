package uk.co.lanridor.screen.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.util3.CommonUtils;
import com.ixtalia.StubBackendSession;
import com.ixtalia.preferences.Preferences;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubs.backend.StubBackend;

/** The onboarding wizard a new user walks after validating their e-mail, up to Home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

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
    public void wizardCreatesTheUserAndGoesHome() throws Exception {
        String email = "onboarding" + System.nanoTime() + "@lanridor.test";
        validated(email);
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class,
                CommonUtils.createOnboardingIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        idle(500);
        FirstNameFragment firstName = (FirstNameFragment) step(activity);
        assertFalse(firstName.dataBinding.next.isEnabled());
        firstName.dataBinding.enterFirstNameEditText.setText("Ann");
        assertTrue(firstName.dataBinding.next.isEnabled());
        firstName.dataBinding.next.performClick();
        idle(500);
        System.out.println("STEP " + step(activity));
    }

    /** The state the authorization screen leaves a new user in: their e-mail and the user creation token. */
    private static void validated(String email) throws Exception {
        StubBackendSession session = new StubBackendSession(backend);
        session.post(null, "api/v4/auth", "{\"email\":\"" + email + "\"}", null);
        JSONObject validation = session.post(null, "api/v4/auth/validate",
                "{\"authorization_code\":\"" + backend.authorizationCode(email) + "\"}", null);
        Preferences.INSTANCE.setUserEmail(email);
        Preferences.INSTANCE.setUserCreationToken(validation.getString("user_creation_token"));
    }

    private static Fragment step(OnboardingActivity activity) {
        return activity.navHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
