package uk.co.lanridor.screen.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;
import uk.co.lanridor.screen.splash.SplashActivity;
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileThankYouFragment;
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileWelcomeFragment;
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

/** The onboarding wizard a new user walks after validating their e-mail, up to Home; and its update-profile form for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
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
        idle(1000);

        String[] picked = walk(activity, "Ann", "Onboarded", "+44 7700 900123");
        String roleName = picked[0];
        String hospital = picked[1];

        assertTrue(step(activity) instanceof OnboardingCompleteFragment);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        JSONObject user = new StubBackendSession(backend).get(activity.getViewModel().getTracker().getAccessToken(), "api/v5/users/current");
        assertEquals("Ann", user.getString("first_name"));
        assertEquals("Onboarded", user.getString("last_name"));
        assertEquals("+44 7700 900123", user.getString("phone"));
        assertEquals(hospital, user.getString("hospital"));
        assertEquals(roleName, user.getJSONObject("role").getString("description"));
    }

    @Test
    public void updateProfileWalksToTheThankYouAndSavesTheProfile() throws Exception {
        SignedInApp user = SignedInApp.signUp(backend, "update" + System.nanoTime() + "@lanridor.test", "Ann");
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class,
                CommonUtils.createOnboardingIntent(RuntimeEnvironment.getApplication(), null)
                        .putExtra("extraUpdateProfile", true)).setup().get();
        idle(1000);

        UpdateProfileWelcomeFragment welcome = (UpdateProfileWelcomeFragment) step(activity);
        click(welcome.dataBinding.button);
        String[] picked = walk(activity, "Annie", "Updated", "+44 7700 900456");

        Fragment thankYou = step(activity);
        assertTrue(thankYou instanceof UpdateProfileThankYouFragment);
        click(thankYou.requireView().findViewById(R.id.finish));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(HomeBottomBarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        JSONObject saved = user.backend.get(user.accessToken, "api/v5/users/current");
        assertEquals("Annie", saved.getString("first_name"));
        assertEquals("Updated", saved.getString("last_name"));
        assertEquals("+44 7700 900456", saved.getString("phone"));
        assertEquals(picked[1], saved.getString("hospital"));
        assertEquals(picked[0], saved.getJSONObject("role").getString("description"));
    }

    /** Walks the steps from the first name to the profile picture (skipped); gives the picked role and hospital. */
    private static String[] walk(OnboardingActivity activity, String first, String last, String phoneNumber) throws InterruptedException {
        FirstNameFragment firstName = (FirstNameFragment) step(activity);
        assertFalse(firstName.dataBinding.next.isEnabled());
        firstName.dataBinding.enterFirstNameEditText.setText("  ");
        assertFalse("a blank first name is refused", firstName.dataBinding.next.isEnabled());
        firstName.dataBinding.enterFirstNameEditText.setText(first);
        click(firstName.dataBinding.next);

        LastNameFragment lastName = (LastNameFragment) step(activity);
        lastName.dataBinding.enterLastNameEditText.setText(last);
        click(lastName.dataBinding.next);

        RoleFragment role = (RoleFragment) step(activity);
        String roleName = pick(activity, 0);
        assertTrue(role.dataBinding.next.isEnabled());
        click(role.dataBinding.next);

        NewSpecialityFragment speciality = (NewSpecialityFragment) step(activity);
        click(speciality.dataBinding.next);

        OrganisationFragment organisation = (OrganisationFragment) step(activity);
        String hospital = pick(activity, 1);
        click(organisation.dataBinding.next);

        AffiliationFragment affiliation = (AffiliationFragment) step(activity);
        click(affiliation.dataBinding.skip);

        SpecialInterestsFragment interests = (SpecialInterestsFragment) step(activity);
        click(interests.dataBinding.next);

        GmcNumberFragment gmc = (GmcNumberFragment) step(activity);
        gmc.dataBinding.enterGmcNumberEditText.setText(" ");
        assertFalse("a blank GMC number is refused", gmc.dataBinding.next.isEnabled());
        gmc.dataBinding.enterGmcNumberEditText.setText("7654321");
        click(gmc.dataBinding.next);

        PhoneNumberFragment phone = (PhoneNumberFragment) step(activity);
        phone.dataBinding.enterPhoneNumberEditText.setText("12345");
        click(phone.dataBinding.next);
        assertTrue("an invalid phone number is refused", step(activity) instanceof PhoneNumberFragment);
        assertNotNull(phone.dataBinding.enterPhoneNumberEditText.getError());
        phone.dataBinding.enterPhoneNumberEditText.setText(phoneNumber);
        click(phone.dataBinding.next);

        ProfilePictureFragment picture = (ProfilePictureFragment) step(activity);
        click(picture.dataBinding.skip);
        return new String[]{roleName, hospital};

    }

    /** Taps a row of the activity's bottom-sheet list; gives the row's text. */
    private static String pick(OnboardingActivity activity, int position) throws InterruptedException {
        RecyclerView list = activity.dataBinding.bottomSheetLayout.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        idle(500);
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    private static void click(View button) throws InterruptedException {
        assertTrue(button.isEnabled());
        button.performClick();
        idle(1000);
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

    /** Lets the main looper and the clock run on, and the background work answer. */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
