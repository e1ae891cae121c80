/*
 * Takes sign-in from the login screen's address field through the e-mailed code to the screen that
 * follows, against a stub backend and chat server that start once for the class. The helpers
 * chain: loginInput builds LoginActivity and moves past its intro, and codeScreenFor submits an
 * address and builds the code screen from the intent the app started. fromTheLauncher and
 * throughANewPinToHome extend that to the launcher start and the PIN steps. No screen is launched
 * for real; each is built by hand from the last intent, which nextScreen polls for with waitUntil.
 * Two nested Application subclasses, chosen per test with Config, change the backend URL the app
 * sees, and their tests restore the system property afterwards.
 */
package uk.co.lanridor.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ixtalia.StubBackendSession;
import com.ixtalia.preferences.Preferences;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.connection2.ChatServer;
import session.SessionManager2;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.TestLanriDor;
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;
import uk.co.lanridor.screen.pinlock.PinlockTest;
import uk.co.lanridor.screen.pinlock.confirm.RedesignedPinlockConfirmActivity;
import uk.co.lanridor.screen.pinlock.newpin.RedesignedPinlockNewActivity;
import uk.co.lanridor.screen.splash.SplashActivity;
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase;

/** E-mail sign-in from the login screen, with the code the backend e-mails. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {

    /**
     * Static so ManagedDeviceApp.onCreate can read it as well as the tests.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        ChatServer.start();
        backend = StubBackend.start(0);
        // Needs the backend from the line above.
        ChatServer.freshUserIds(backend);
        // Every app created after this reads this URL unless its test application overrides it.
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void registerForPush() throws ReflectiveOperationException {
        // Runs before every test, after Robolectric has created that test's application.
        FcmRegistration.register();
    }

    @Test
    public void aKnownUserSignsInWithTheEmailedCodeAndTheTokensRefresh() throws Exception {
        // nanoTime makes each address unique, so sign-ups never clash on the shared backend.
        String email = "signin" + System.nanoTime() + "@example.org";
        // Signing up first makes this a known user; an unknown address goes to the privacy step
        // instead.
        new StubBackendSession(backend).signUp(email, "Sam");

        // A null intent means the login screen is started on its own.
        Activity codeScreen = codeScreenFor(email, null);
        ((EditText) codeScreen.findViewById(R.id.verification_code)).setText(backend.authorizationCode(email));

        // Typing the code is enough for the screen to move on; a valid code for a known user leads
        // to the splash.
        assertEquals(SplashActivity.class.getName(), nextScreen(codeScreen).getComponent().getClassName());
        SessionManager2 session = KoinJavaComponent.get(SessionManager2.class);
        String accessToken = session.getAccessToken();
        assertNotNull(accessToken);
        assertEquals(email, Preferences.INSTANCE.getUserEmail());

        // A refresh must replace the access token and move the expiry past the current time.
        KoinJavaComponent.<RefreshAccessTokenUseCase>get(RefreshAccessTokenUseCase.class).run().blockingAwait();
        assertNotEquals(accessToken, session.getAccessToken());
        assertTrue(session.getExpiresAt() > System.currentTimeMillis());
    }

    @Test
    public void aKnownUserGoesFromTheLauncherThroughTheCodeAndANewPinToHome() throws Exception {
        String email = "known" + System.nanoTime() + "@example.org";
        new StubBackendSession(backend).signUp(email, "Kim");

        AuthorizationCodeActivity codeScreen = fromTheLauncher(email);
        ((EditText) codeScreen.findViewById(R.id.verification_code)).setText(backend.authorizationCode(email));

        // Home comes only after the chat account is registered and a PIN is set and confirmed.
        assertEquals(HomeBottomBarActivity.class.getName(),
                throughANewPinToHome(backend, nextScreen(codeScreen)).getComponent().getClassName());
        // Only "Kim" went to signUp, but the stored name holds "Kim Tester", so contains is used
        // instead of equals.
        assertTrue(Preferences.INSTANCE.getUserDisplayName().contains("Kim Tester"));
    }

    /** The app with its backend setting on a closed port: no request is answered. */
    public static class UnreachableBackendApp extends TestLanriDor {
        @Override
        public void onCreate() {
            // Set before super.onCreate, so the app reads the closed-port URL while it creates
            // itself.
            System.setProperty("lanridor.api.url", "http://127.0.0.1:9/");
            super.onCreate();
        }
    }

    /** That app on a device whose administrator set its API URL (managed restriction api_url) to the backend's. */
    public static class ManagedDeviceApp extends UnreachableBackendApp {
        @Override
        public void onCreate() {
            // The restriction goes onto the shadow RestrictionsManager before super.onCreate,
            // which then sets the unreachable URL property. Sign-in can reach the backend only if
            // the restriction wins over that property.
            Bundle managed = new Bundle();
            // The backend is already running here, because Robolectric creates the application
            // after @BeforeClass.
            managed.putString("api_url", backend.baseUrl());
            shadowOf(getSystemService(RestrictionsManager.class)).setApplicationRestrictions(managed);
            super.onCreate();
        }
    }

    @Test
    @Config(application = ManagedDeviceApp.class)
    public void theApiUrlADeviceAdministratorSetIsTheBackendTheSignInUses() throws Exception {
        try {
            // codeScreenFor asserts that the code screen opens, which needs a reachable backend,
            // so getting through it is the whole check.
            codeScreenFor("managed" + System.nanoTime() + "@example.org", null);
        } finally {
            // Runs even on failure, because the test application left the closed-port URL in the
            // property and later tests' apps read it.
            System.setProperty("lanridor.api.url", backend.baseUrl());
        }
    }

    @Test
    public void anAddressWithACapitalIIsKeptAsTypedOnATurkishDevice() throws Exception {
        Locale device = Locale.getDefault();
        // With a Turkish default, toLowerCase() without a locale turns "I" into a dotless ı, so
        // "Iris…" would be stored with a different first letter.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            String email = "Iris" + System.nanoTime() + "@example.org";
            codeScreenFor(email, null);
            // The expected value is the root-locale lowercase form, "iris…" with a plain i.
            assertEquals(email.toLowerCase(Locale.ROOT), Preferences.INSTANCE.getUserEmail());
        } finally {
            // The JVM default locale is shared, so it is restored for the tests that follow.
            Locale.setDefault(device);
        }
    }

    @Test
    public void aNewAddressGoesOnToThePrivacyStep() throws Exception {
        String email = "newuser" + System.nanoTime() + "@example.org";
        AuthorizationCodeActivity codeScreen = codeScreenFor(email, null);
        ((EditText) codeScreen.findViewById(R.id.verification_code)).setText(backend.authorizationCode(email));

        // An unknown address with a valid code gets a creation token and shows the register
        // button, which starts disabled.
        View register = codeScreen.findViewById(R.id.register_button);
        waitUntil(() -> register.getVisibility() == View.VISIBLE);
        assertNotNull(Preferences.INSTANCE.getUserCreationToken());
        assertFalse(register.isEnabled());
    }

    @Test
    public void aWrongCodeIsRefusedOnTheCodeScreen() throws Exception {
        String email = "wrongcode" + System.nanoTime() + "@example.org";
        AuthorizationCodeActivity codeScreen = codeScreenFor(email, null);
        String code = backend.authorizationCode(email);
        // Guarantees a wrong code: if the backend's code is 000000, then 111111 is typed instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) codeScreen.findViewById(R.id.verification_code)).setText(wrong);

        TextInputLayout input = codeScreen.findViewById(R.id.text_input_layout);
        waitUntil(() -> input.getError() != null);
        // The error must be the app's invalid-code message, not just any error.
        assertEquals(codeScreen.getString(R.string.invalid_auth_code_message), input.getError().toString());
    }

    @Test
    public void anAddressThatIsNoEmailCannotBeSentAndOneTheBackendRefusesOffersTheWhitelistRequest() throws Exception {
        LoginActivity login = loginInput(null);
        EditText input = login.findViewById(R.id.edit_text);
        View submit = login.findViewById(R.id.submit_button);
        input.setText("not-an-address");
        // Text not shaped like an address keeps submit disabled.
        assertFalse(submit.isEnabled());

        // Enter sends what is typed while the submit button shows; the backend refuses the address.
        input.setText("someone@localhost");
        // Only ACTION_DOWN is dispatched, and that alone sends the address.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View notWhitelisted = login.findViewById(R.id.not_whitelisted_container);
        // The backend refuses someone@localhost, so the not-whitelisted panel appears.
        waitUntil(() -> notWhitelisted.getVisibility() == View.VISIBLE);

        // The send button starts an ACTION_SENDTO mail intent, which is only recorded, and the app
        // then navigates to the request-sent fragment.
        login.findViewById(R.id.send_button).performClick();
        Intent mail = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Reads the primary navigation fragment of the nav host in login_nav_host.
        waitUntil(() -> login.getSupportFragmentManager().findFragmentById(R.id.login_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof LoginWhitelistRequestSentFragment);
    }

    @Test
    @Config(application = UnreachableBackendApp.class)
    public void anAddressSentWhileTheBackendCannotBeReachedKeepsTheFormAndDoesNotOfferTheWhitelistRequest() throws Exception {
        try {
            LoginActivity login = loginInput(null);
            ((EditText) login.findViewById(R.id.edit_text)).setText("someone@example.org");
            login.findViewById(R.id.submit_button).performClick();
            View progress = login.findViewById(R.id.progress_bar);
            // A hidden progress bar means the failed request has finished. The form stays and no
            // not-whitelisted panel shows, so a connection failure is not taken for a refusal.
            waitUntil(() -> progress.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, login.findViewById(R.id.default_container).getVisibility());
            assertEquals(View.GONE, login.findViewById(R.id.not_whitelisted_container).getVisibility());
        } finally {
            // Restores the backend URL that UnreachableBackendApp replaced, for the tests after
            // this one.
            System.setProperty("lanridor.api.url", backend.baseUrl());
        }
    }

    /** The login screen as a new install reaches it (by the splash's intent), moved on from its intro to the address input. */
    private static LoginActivity loginInput(Intent intent) throws InterruptedException {
        // A null intent builds the activity with Robolectric's default intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The intro's button ignores taps within a second of the last (the host's clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.login_button).performClick();
        // Waits until the address field exists, once the intro has navigated on.
        waitUntil(() -> login.findViewById(R.id.edit_text) != null);
        return login;
    }

    /** A new install started as the launcher starts it: the splash routes to login, which sends the address; gives the code screen. */
    public static AuthorizationCodeActivity fromTheLauncher(String email) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the launcher activity from the package manager instead of naming it, and builds it
        // with that same launch intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent login = nextScreen(splash);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return codeScreenFor(email, login);
    }

    /**
     * From the splash the signed-in app restarts at: the user's chat account (the backend provisions it), then a
     * new PIN set and confirmed; gives the screen that opens next.
     */
    public static Intent throughANewPinToHome(StubBackend backend, Intent splash) throws Exception {
        // The given intent must target the splash.
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        String token = KoinJavaComponent.<SessionManager2>get(SessionManager2.class).getAccessToken();
        // The id from api/v5/users/current names the chat account registered with the same token,
        // and the connection is dropped once registration is done.
        long userId = new StubBackendSession(backend).get(token, "api/v5/users/current").getLong("id");
        ChatServer.register(String.valueOf(userId), token).disconnect();

        // Built only after the chat account exists; the screen it opens next must be the new-PIN
        // screen.
        Intent newPin = nextScreen(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        assertEquals(RedesignedPinlockNewActivity.class.getName(), newPin.getComponent().getClassName());
        Activity pin = Robolectric.buildActivity(RedesignedPinlockNewActivity.class, newPin).setup().get();
        // The same four digits (2, 5, 8, 0) go into both the new-PIN and confirm screens, so the
        // confirmation matches.
        PinlockTest.type(pin, R.id.two, R.id.five, R.id.eight, R.id.zero);
        Activity confirm = Robolectric.buildActivity(RedesignedPinlockConfirmActivity.class, nextScreen(pin)).setup().get();
        PinlockTest.type(confirm, R.id.two, R.id.five, R.id.eight, R.id.zero);
        return nextScreen(confirm);
    }

    /** Sends the address from the login screen (null: started on its own) and opens the code screen the app moves on to. */
    private static AuthorizationCodeActivity codeScreenFor(String email, Intent loginIntent) throws InterruptedException {
        LoginActivity login = loginInput(loginIntent);
        ((EditText) login.findViewById(R.id.edit_text)).setText(email);
        login.findViewById(R.id.submit_button).performClick();
        // Waits for the app to start the code screen once the backend accepts the address.
        Intent next = nextScreen(login);
        assertEquals(AuthorizationCodeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AuthorizationCodeActivity.class, next).setup().get();
    }

    /** The next screen of the app the activity starts (system screens, such as the permission request, are passed by). */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns. One without a component, such as
        // a system screen, is dropped, and polling goes on to the next.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /**
     * Idles the main looper before each check, so a condition that queued work makes true passes
     * in the first round. It sleeps 50 ms between rounds and throws an AssertionError once 20 000
     * ms have passed.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there");
            }
            Thread.sleep(50);
        }
    }
}
