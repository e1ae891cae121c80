package uk.co.lanridor.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ixtalia.StubBackendSession;
import com.ixtalia.preferences.Preferences;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.SessionManager2;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity;
import uk.co.lanridor.screen.splash.SplashActivity;
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase;

/** Job 1 of issue 5: e-mail sign-in from the login screen, with the code the backend e-mails. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {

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

    @Before
    public void registerForPush() throws ReflectiveOperationException {
        FcmRegistration.register();
    }

    @Test
    public void aKnownUserSignsInWithTheEmailedCodeAndTheTokensRefresh() throws Exception {
        String email = "signin" + System.nanoTime() + "@example.org";
        new StubBackendSession(backend).signUp(email, "Sam");

        Activity codeScreen = codeScreenFor(email);
        ((EditText) codeScreen.findViewById(R.id.verification_code)).setText(backend.authorizationCode(email));

        assertEquals(SplashActivity.class.getName(), nextScreen(codeScreen).getComponent().getClassName());
        SessionManager2 session = KoinJavaComponent.get(SessionManager2.class);
        String accessToken = session.getAccessToken();
        assertNotNull(accessToken);
        assertEquals(email, Preferences.INSTANCE.getUserEmail());

        KoinJavaComponent.<RefreshAccessTokenUseCase>get(RefreshAccessTokenUseCase.class).run().blockingAwait();
        assertNotEquals(accessToken, session.getAccessToken());
        assertTrue(session.getExpiresAt() > System.currentTimeMillis());
    }

    @Test
    public void aNewAddressGoesOnToThePrivacyStep() throws Exception {
        String email = "newuser" + System.nanoTime() + "@example.org";
        AuthorizationCodeActivity codeScreen = codeScreenFor(email);
        ((EditText) codeScreen.findViewById(R.id.verification_code)).setText(backend.authorizationCode(email));

        View register = codeScreen.findViewById(R.id.register_button);
        waitUntil(() -> register.getVisibility() == View.VISIBLE);
        assertNotNull(Preferences.INSTANCE.getUserCreationToken());
        assertFalse(register.isEnabled());
    }

    @Test
    public void aWrongCodeIsRefusedOnTheCodeScreen() throws Exception {
        String email = "wrongcode" + System.nanoTime() + "@example.org";
        AuthorizationCodeActivity codeScreen = codeScreenFor(email);
        String code = backend.authorizationCode(email);
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) codeScreen.findViewById(R.id.verification_code)).setText(wrong);

        TextInputLayout input = codeScreen.findViewById(R.id.text_input_layout);
        waitUntil(() -> input.getError() != null);
        assertEquals(codeScreen.getString(R.string.invalid_auth_code_message), input.getError().toString());
    }

    @Test
    public void anAddressThatIsNoEmailCannotBeSentAndOneTheBackendRefusesOffersTheWhitelistRequest() throws Exception {
        LoginActivity login = loginInput();
        EditText input = login.findViewById(R.id.edit_text);
        View submit = login.findViewById(R.id.submit_button);
        input.setText("not-an-address");
        assertFalse(submit.isEnabled());

        // Enter sends what is typed while the submit button shows; the backend refuses the address.
        input.setText("someone@localhost");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View notWhitelisted = login.findViewById(R.id.not_whitelisted_container);
        waitUntil(() -> notWhitelisted.getVisibility() == View.VISIBLE);

        login.findViewById(R.id.send_button).performClick();
        Intent mail = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        waitUntil(() -> login.getSupportFragmentManager().findFragmentById(R.id.login_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof LoginWhitelistRequestSentFragment);
    }

    /** The login screen as a new install reaches it, moved on from its intro to the address input. */
    private static LoginActivity loginInput() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intro's button ignores taps within a second of the last (the host's clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> login.findViewById(R.id.edit_text) != null);
        return login;
    }

    /** Sends the address from the login screen and opens the code screen the app moves on to. */
    private static AuthorizationCodeActivity codeScreenFor(String email) throws InterruptedException {
        LoginActivity login = loginInput();
        ((EditText) login.findViewById(R.id.edit_text)).setText(email);
        login.findViewById(R.id.submit_button).performClick();
        Intent next = nextScreen(login);
        assertEquals(AuthorizationCodeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AuthorizationCodeActivity.class, next).setup().get();
    }

    public static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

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
