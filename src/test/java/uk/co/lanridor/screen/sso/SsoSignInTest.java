package uk.co.lanridor.screen.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.ixtalia.StubBackendSession;
import com.ixtalia.preferences.Preferences;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.SessionManager2;
import stubs.backend.StubBackend;
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity;
import uk.co.lanridor.screen.login.EmailSignInTest;
import uk.co.lanridor.screen.login.FcmRegistration;
import uk.co.lanridor.screen.splash.SplashActivity;

/**
 * Job 2 of issue 5: SSO sign-in. The identity provider's page is not loaded on this host; the test
 * plays its part by sending the WebView to the app's redirect with the token the provider would give
 * (the stub backend takes the token as the e-mail it vouches for).
 */
@RunWith(RobolectricTestRunner.class)
public class SsoSignInTest {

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
    public void theRedirectOfAKnownUserSignsIn() throws Exception {
        String email = "sso" + System.nanoTime() + "@example.org";
        new StubBackendSession(backend).signUp(email, "Sasha");
        SsoSignInActivity activity = signInPage(email);

        Uri page = Uri.parse(shadowOf(activity.getBinding().webview).getLastLoadedUrl());
        assertEquals(email, page.getQueryParameter("UserName"));
        assertEquals(((mvp.SsoSignInPresenter) activity.getView().getPresenter()).getNonce(), page.getQueryParameter("nonce"));

        redirect(activity, "exampleapp://ssocallback#code=c1&id_token=" + Uri.encode(email));
        Intent next = EmailSignInTest.nextScreen(activity);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(KoinJavaComponent.<SessionManager2>get(SessionManager2.class).getAccessToken());
    }

    @Test
    public void theRedirectOfANewUserOpensThePrivacyStep() throws Exception {
        String email = "ssonew" + System.nanoTime() + "@example.org";
        SsoSignInActivity activity = signInPage(email);

        redirect(activity, "exampleapp://ssocallback#code=c2&id_token=" + Uri.encode(email));
        Intent next = EmailSignInTest.nextScreen(activity);
        assertEquals(AuthorizationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isUserTokenCreated", false));
        assertEquals(email, Preferences.INSTANCE.getUserEmail());
        assertNotNull(Preferences.INSTANCE.getUserCreationToken());
        assertNull(KoinJavaComponent.<SessionManager2>get(SessionManager2.class).getAccessToken());
    }

    @Test
    public void aRedirectWithoutATokenClosesTheScreen() throws Exception {
        SsoSignInActivity activity = signInPage("ssonone" + System.nanoTime() + "@example.org");
        redirect(activity, "exampleapp://ssocallback#error=access_denied");
        assertTrue(activity.isFinishing());
    }

    private static SsoSignInActivity signInPage(String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SsoSignInActivity.class).putExtra("EMAIL", email);
        return Robolectric.buildActivity(SsoSignInActivity.class, intent).setup().get();
    }

    /** The identity provider sends the WebView to the app's redirect address. */
    private static void redirect(SsoSignInActivity activity, String url) {
        WebView webView = activity.getBinding().webview;
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }
}
