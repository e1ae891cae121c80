/*
 * Drives two sign-in paths under Robolectric against a stub backend, then reads the saved user
 * back from that backend to check what the screens sent. Both tests share walk, which moves
 * through the wizard's steps in a fixed order. After each tap it asks the nav host for its primary
 * fragment and casts it, so a step that is skipped or stuck fails at once. The helpers click, pick
 * and tick each end in idle, which advances the main looper's clock and also sleeps in real time
 * so background replies can land. One backend serves the whole class, and its address is set as a
 * system property before any test runs. Before each test, Firebase Messaging is given a push
 * token.
 */
package uk.co.lanridor.screen.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import app.connection2.ChatServer;
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity;
import uk.co.lanridor.screen.login.EmailSignInTest;
import uk.co.lanridor.screen.login.FcmRegistration;
import uk.co.lanridor.screen.pinlock.PinlockTest;
import uk.co.lanridor.screen.pinlock.enter.RedesignedPinlockEnterActivity;
import app.inject.ScreenConstants;
import uk.co.lanridor.R;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;
import uk.co.lanridor.screen.splash.SplashActivity;
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileThankYouFragment;
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileWelcomeFragment;
import androidx.fragment.app.Fragment;
import com.ixtalia.StubBackendSession;
import com.ixtalia.preferences.Preferences;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Pair;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import stubs.backend.StubBackend;

/** The onboarding wizard a new user walks after validating their e-mail, up to Home; and its update-profile form for a user whose profile is incomplete, after a new PIN. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Shared by both tests. Each test builds its address from System.nanoTime, so users created by
     * one test never clash with the other's.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        ChatServer.start();
        // Uncaught errors from any thread, and from both the RxJava 2 and RxJava 3 plugins, are
        // only printed. A failure in background work then shows in the log instead of going to the
        // default handlers.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        backend = StubBackend.start(0);
        ChatServer.freshUserIds(backend);
        // Set once in the class setup, after the backend has started and its base URL is known, so
        // it holds for every test in the class.
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void registerForPush() throws ReflectiveOperationException {
        // Runs before every test, so each test starts with a fresh token in Firebase Messaging's
        // store. The returned token is not kept.
        FcmRegistration.register();
    }

    @Test
    public void aNewAddressGoesFromTheLauncherThroughPrivacyAndTheWizardToHome() throws Exception {
        String email = "onboarding" + System.nanoTime() + "@lanridor.test";
        AuthorizationCodeActivity codeScreen = EmailSignInTest.fromTheLauncher(email);
        // The code is read from the stub backend for this address, as a user would read it from
        // the e-mail.
        codeScreen.dataBinding.verificationCode.setText(backend.authorizationCode(email));
        EmailSignInTest.waitUntil(() -> codeScreen.dataBinding.registerButton.getVisibility() == View.VISIBLE);
        codeScreen.dataBinding.privacyAgreeCheckbox.performClick();
        codeScreen.dataBinding.termsAgreeCheckbox.performClick();
        codeScreen.dataBinding.dpaAgreeCheckbox.performClick();
        // click asserts that the button is enabled, so the three agreement boxes are ticked first.
        // It then idles a second so the registration request can complete.
        click(codeScreen.dataBinding.registerButton);

        // the app starts again at the splash, which opens the wizard for the new address
        Activity splash = Robolectric.buildActivity(SplashActivity.class, EmailSignInTest.nextScreen(codeScreen)).setup().get();
        // nextScreen gives the intent the splash started. The assertion pins that the splash sends
        // a freshly registered address to the wizard.
        Intent wizard = EmailSignInTest.nextScreen(splash);
        assertEquals(OnboardingActivity.class.getName(), wizard.getComponent().getClassName());
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, wizard).setup().get();
        // Idles a second so the wizard's first step is in place before walk reads and casts it.
        idle(1000);
        // the second role and the first hospital (rows whose index was once the step's code), and two affiliations
        String[] picked = walk(activity, "Ann", "Onboarded", "+44 7700 900123", 1, 0, 2);

        // picked holds the role, the hospital and the interest, then the ticked affiliations in
        // the order they were ticked. Here role row 1, hospital row 0 and two affiliations give
        // five entries, which the assertions below read by index 0 to 4.
        assertTrue(step(activity) instanceof OnboardingCompleteFragment);
        Intent next = EmailSignInTest.nextScreen(activity);
        // throughANewPinToHome takes the intent the completion step started and goes through the
        // PIN screens. The intent it returns must name Home.
        assertEquals(HomeBottomBarActivity.class.getName(), EmailSignInTest.throughANewPinToHome(backend, next).getComponent().getClassName());
        // The access token is taken from the wizard's tracker, so the backend is asked about the
        // user this sign-in created.
        JSONObject user = new StubBackendSession(backend).get(activity.getViewModel().getTracker().getAccessToken(), "api/v5/users/current");
        assertEquals(email, user.getString("email"));
        assertEquals("Ann", user.getString("first_name"));
        assertEquals("Onboarded", user.getString("last_name"));
        assertEquals("+44 7700 900123", user.getString("phone"));
        assertEquals(picked[1], user.getString("hospital"));
        assertEquals(picked[0], user.getJSONObject("role").getString("description"));
        assertEquals(picked[2], user.getJSONArray("interests").getJSONObject(0).getString("name"));
        // The GMC number that walk always enters.
        assertEquals("7654321", user.getString("gmc_number"));
        JSONArray affiliations = user.getJSONArray("affiliations");
        // Two rows were ticked, so exactly two affiliations must be stored. The checks below also
        // require them in the order tick clicked them.
        assertEquals(2, affiliations.length());
        assertEquals(picked[3], affiliations.getJSONObject(0).getString("name"));
        assertEquals(picked[4], affiliations.getJSONObject(1).getString("name"));
    }

    @Test
    public void anIncompleteProfileSignsInOnANewInstallAndGoesFromTheNewPinThroughTheUpdateWizardToHome() throws Exception {
        // a user the backend holds without the privacy terms accepted: their profile is not complete
        String email = "update" + System.nanoTime() + "@lanridor.test";
        // Builds the user straight through the API, without the wizard. It requests a code,
        // validates the code to get a creation token, and then creates the user with that token
        // sent as the x-user-creation-token header.
        StubBackendSession session = new StubBackendSession(backend);
        session.post(null, "api/v4/auth", new JSONObject().put("email", email).toString(), null);
        String creation = session.post(null, "api/v4/auth/validate", new JSONObject()
                .put("authorization_code", backend.authorizationCode(email)).toString(), null).getString("user_creation_token");
        session.post(null, "api/v5/users", new JSONObject().put("first_name", "Ann").put("last_name", "Tester")
                .put("hospital_id", 1).put("gdpr_accepted", false).toString(), new Pair<>("x-user-creation-token", creation));
        AuthorizationCodeActivity codeScreen = EmailSignInTest.fromTheLauncher(email);
        codeScreen.dataBinding.verificationCode.setText(backend.authorizationCode(email));
        // The address already exists, so after the code the app goes to the new PIN. The intent
        // that follows it is the wizard rather than Home, as the assertion pins.
        Intent wizard = EmailSignInTest.throughANewPinToHome(backend, EmailSignInTest.nextScreen(codeScreen));
        assertEquals(OnboardingActivity.class.getName(), wizard.getComponent().getClassName());
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, wizard).setup().get();
        idle(1000);

        // The cast fails unless the wizard opens on the update-profile welcome step instead of the
        // first-name step.
        UpdateProfileWelcomeFragment welcome = (UpdateProfileWelcomeFragment) step(activity);
        click(welcome.dataBinding.button);
        // Role row 0, hospital row 1 and one affiliation, so picked has four entries: role,
        // hospital, interest and affiliation.
        String[] picked = walk(activity, "Annie", "Updated", "+44 7700 900456", 0, 1, 1);

        Fragment thankYou = step(activity);
        assertTrue(thankYou instanceof UpdateProfileThankYouFragment);
        // finish is found by id because the thank-you step is only held as a plain Fragment.
        click(thankYou.requireView().findViewById(R.id.finish));
        // Polls up to 100 times, 100 ms of looper time each, until the finish tap has started an
        // activity. If it never does, next stays null and the assertion below throws a
        // NullPointerException.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(HomeBottomBarActivity.class.getName(), next.getComponent().getClassName());
        // The wizard must finish itself when it opens Home.
        assertTrue(activity.isFinishing());
        // The session built at the start reads the profile, using the token the wizard's tracker
        // holds after this sign-in.
        JSONObject saved = session.get(activity.getViewModel().getTracker().getAccessToken(), "api/v5/users/current");
        assertEquals("Annie", saved.getString("first_name"));
        assertEquals("Updated", saved.getString("last_name"));
        assertEquals("+44 7700 900456", saved.getString("phone"));
        assertEquals(picked[1], saved.getString("hospital"));
        assertEquals(picked[0], saved.getJSONObject("role").getString("description"));
        assertEquals(picked[3], saved.getJSONArray("affiliations").getJSONObject(0).getString("name"));

        // the app starts again (a new process: the PIN session is over) from the launcher; the profile is complete now
        ScreenConstants.lastBackgroundEntryTime = 0L;
        // The app's own launch intent starts the splash as the launcher would, so the splash
        // routes from what is stored now.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        Intent lock = EmailSignInTest.nextScreen(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        // With a PIN set and the profile complete, the splash must open the PIN lock, not the
        // wizard.
        assertEquals(RedesignedPinlockEnterActivity.class.getName(), lock.getComponent().getClassName());
        Activity pin = Robolectric.buildActivity(RedesignedPinlockEnterActivity.class, lock).setup().get();
        // PinlockTest.type taps the four keys one by one and runs the looper after each tap. The
        // right PIN then leads to Home.
        PinlockTest.type(pin, R.id.two, R.id.five, R.id.eight, R.id.zero);
        assertEquals(HomeBottomBarActivity.class.getName(), EmailSignInTest.nextScreen(pin).getComponent().getClassName());
    }

    /** Walks the steps from the first name to the profile picture (skipped), picking the role and hospital rows and ticking that many affiliations (none: skip); gives the picked role, hospital, interest and affiliations. */
    private static String[] walk(OnboardingActivity activity, String first, String last, String phoneNumber,
                                 int rolePosition, int hospitalPosition, int affiliationCount) throws InterruptedException {
        // Each step is cast to the fragment expected there, so a screen that did not advance fails
        // with a ClassCastException.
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
        assertFalse("no role is picked yet", role.dataBinding.next.isEnabled());
        // pick taps the row at that adapter position in the activity's bottom-sheet list. The
        // assertions on either side show that the role step's next button is enabled only by that
        // tap.
        String roleName = pick(activity, rolePosition);
        assertTrue(role.dataBinding.next.isEnabled());
        click(role.dataBinding.next);

        NewSpecialityFragment speciality = (NewSpecialityFragment) step(activity);
        // The speciality step is left as it is. click still requires its next button to be
        // enabled.
        click(speciality.dataBinding.next);

        OrganisationFragment organisation = (OrganisationFragment) step(activity);
        // The hospital is picked from the same bottom-sheet list as the role. That list holds
        // whatever rows the activity shows for the current step.
        String hospital = pick(activity, hospitalPosition);
        click(organisation.dataBinding.next);

        AffiliationFragment affiliation = (AffiliationFragment) step(activity);
        // tick returns a mutable ArrayList, which the end of walk adds to. With a count of zero it
        // returns an empty list without touching the view.
        List<String> ticked = tick(affiliation.dataBinding.composeView, affiliationCount);
        click(affiliationCount > 0 ? affiliation.dataBinding.next : affiliation.dataBinding.skip);

        SpecialInterestsFragment interests = (SpecialInterestsFragment) step(activity);
        // One interest is ticked. get(0) throws if tick found no clickable row within its twenty
        // rounds.
        String interest = tick(interests.dataBinding.chipsView, 1).get(0);
        click(interests.dataBinding.next);

        GmcNumberFragment gmc = (GmcNumberFragment) step(activity);
        gmc.dataBinding.enterGmcNumberEditText.setText(" ");
        assertFalse("a blank GMC number is refused", gmc.dataBinding.next.isEnabled());
        gmc.dataBinding.enterGmcNumberEditText.setText("7654321");
        click(gmc.dataBinding.next);

        PhoneNumberFragment phone = (PhoneNumberFragment) step(activity);
        // Five digits are entered to check the refusal. The step must stay on the phone fragment,
        // and getError must be non-null, or the comparison below throws.
        phone.dataBinding.enterPhoneNumberEditText.setText("12345");
        click(phone.dataBinding.next);
        assertTrue("an invalid phone number is refused", step(activity) instanceof PhoneNumberFragment);
        assertEquals(activity.getString(R.string.error_phone_number_invalid), phone.dataBinding.enterPhoneNumberEditText.getError().toString());
        phone.dataBinding.enterPhoneNumberEditText.setText(phoneNumber);
        click(phone.dataBinding.next);

        ProfilePictureFragment picture = (ProfilePictureFragment) step(activity);
        click(picture.dataBinding.skip);
        // Order of the result: role, hospital and interest first, then the affiliations. The tests
        // read picked[0] onward by this order.
        ticked.addAll(0, List.of(roleName, hospital, interest));
        return ticked.toArray(new String[0]);

    }

    /** Ticks the first rows of the composed list (looking again until they have loaded); gives their names. */
    private static List<String> tick(View list, int count) throws InterruptedException {
        List<String> names = new ArrayList<>();
        Deque<SemanticsNode> nodes = new ArrayDeque<>();
        // A breadth-first search over the Compose semantics tree. tries counts how often the tree
        // is rebuilt, at most twenty times, and the loop ends once count distinct names have been
        // ticked. A count of zero returns an empty list at once.
        for (int tries = 0; names.size() < count && tries < 20; ) {
            if (nodes.isEmpty()) {
                // The wait grows each round: 0 ms first, then 100, 200 and so on up to 1900 ms.
                // Twenty rounds wait 19 seconds in all.
                idle(tries++ * 100);
                // a lazy list composes its rows when laid out, as a frame does on a device
                View root = ((ViewGroup) list).getChildAt(0);
                root.forceLayout();
                // Measured and laid out at 1000 by 2000 pixels so that enough rows are composed to
                // appear in the semantics tree.
                root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1000, 2000);
                // The root semantics node seeds the queue, and rows are found among its
                // descendants.
                nodes.add(((RootForTest) root).getSemanticsOwner().getRootSemanticsNode());
            }
            SemanticsConfiguration row = nodes.peek().getConfig();
            // A node counts as a row when it has a click action and text, and its first text is
            // not yet in names. This skips rows already ticked when the tree is rebuilt and its
            // nodes are seen again.
            if (row.contains(SemanticsActions.INSTANCE.getOnClick()) && row.contains(SemanticsProperties.INSTANCE.getText())
                    && !names.contains(row.get(SemanticsProperties.INSTANCE.getText()).get(0).getText())) {
                // Invokes the click action directly, as a tap would, and ignores the Boolean it
                // returns. Idling half a second lets the tick take effect before the next node is
                // checked.
                row.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                idle(500);
                names.add(row.get(SemanticsProperties.INSTANCE.getText()).get(0).getText());
            }
            // Removes the current node and queues its children, so parents are visited before
            // their children.
            nodes.addAll(nodes.pop().getChildren());
        }
        // Returns fewer than count names if twenty rebuilds pass first. Callers index into the
        // result.
        return names;
    }

    /** Taps a row of the activity's bottom-sheet list; gives the row's text. */
    private static String pick(OnboardingActivity activity, int position) throws InterruptedException {
        RecyclerView list = activity.dataBinding.bottomSheetLayout.recyclerView;
        // Measuring and laying out the list makes RecyclerView bind its rows.
        // findViewHolderForAdapterPosition returns null for an unbound position, and itemView
        // would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        idle(500);
        // The text is read from android.R.id.text1 of the tapped row, after the idle.
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    private static void click(View button) throws InterruptedException {
        // Fails the test on a disabled button rather than tapping one that would ignore the tap.
        // It then gives the app a second to move on.
        assertTrue(button.isEnabled());
        button.performClick();
        idle(1000);
    }

    private static Fragment step(OnboardingActivity activity) {
        // The current step is the nav host's primary navigation fragment. It changes only once the
        // looper has run the navigation, which is why every tap is followed by idle.
        return activity.navHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the main looper and the clock run on, and the background work answer. */
    private static void idle(long millis) throws InterruptedException {
        // Each 50 ms step advances the main looper's clock and then sleeps for real, so delayed
        // main-thread tasks run and work on other threads has time to answer. idle(1000) makes 20
        // steps and 0 makes none. Other values round up: 120 gives three steps, 150 ms in all.
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
