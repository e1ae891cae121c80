/*
 * Drives the SSO sign-in screen against a stub backend that is started once for the class. Its
 * base URL becomes both the API and the SSO system property before any activity is built. Each
 * test builds the activity through signInPage and reads the URL its WebView last loaded. It then
 * either fetches that URL without following redirects, so the 302's Location reaches the
 * WebViewClient through redirect, or hands a hand-built callback straight to redirect. Results are
 * read from the next started screen, the finishing state, Preferences and the Koin-held
 * SessionManager2 access token.
 */
package uk.co.lanridor.screen.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.ixtalia.StubBackendSession;
import com.ixtalia.preferences.Preferences;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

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
 * SSO sign-in. The WebView loads the identity provider's page from the setting
 * lanridor.sso.url (the stub backend's stand-in page). Robolectric's WebView runs no page, so the test
 * follows the page's redirect by HTTP and hands it to the WebViewClient, as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoSignInTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        // The properties are set from baseUrl only after the start, so they carry the address the
        // stub actually serves on.
        backend = StubBackend.start(0);
        System.setProperty("lanridor.api.url", backend.baseUrl());
        System.setProperty("lanridor.sso.url", backend.baseUrl());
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
        // The nanoTime suffix keeps each e-mail unique, so signUp on the backend shared by every
        // test in the class cannot clash with an earlier user.
        String email = "sso" + System.nanoTime() + "@example.org";
        new StubBackendSession(backend).signUp(email, "Sasha");
        SsoSignInActivity activity = signInPage(email);

        // The loaded URL is the sign-in page address; its query carries the e-mail as UserName and
        // a nonce, which the next asserts check.
        Uri page = Uri.parse(shadowOf(activity.getBinding().webview).getLastLoadedUrl());
        assertTrue(page.toString().startsWith(backend.baseUrl()));
        assertEquals(email, page.getQueryParameter("UserName"));
        // The nonce in the page URL must be the very one the presenter holds.
        assertEquals(((mvp.SsoSignInPresenter) activity.getView().getPresenter()).getNonce(), page.getQueryParameter("nonce"));

        followThePage(activity);
        Intent next = EmailSignInTest.nextScreen(activity);
        // A known user's redirect leads to the splash screen and leaves an access token in the
        // session.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(KoinJavaComponent.<SessionManager2>get(SessionManager2.class).getAccessToken());
    }

    @Test
    public void theRedirectOfANewUserOpensThePrivacyStep() throws Exception {
        String email = "ssonew" + System.nanoTime() + "@example.org";
        // There is no signUp here, so the backend knows no user with this e-mail.
        SsoSignInActivity activity = signInPage(email);

        followThePage(activity);
        Intent next = EmailSignInTest.nextScreen(activity);
        // A new user goes to the authorization-code step with isUserTokenCreated set, the e-mail
        // and a creation token kept in Preferences, and still no access token.
        assertEquals(AuthorizationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isUserTokenCreated", false));
        assertEquals(email, Preferences.INSTANCE.getUserEmail());
        assertNotNull(Preferences.INSTANCE.getUserCreationToken());
        assertNull(KoinJavaComponent.<SessionManager2>get(SessionManager2.class).getAccessToken());
    }

    @Test
    public void aRedirectWithoutATokenClosesTheScreen() throws Exception {
        // without an address the page vouches for no one: it redirects with error=access_denied
        SsoSignInActivity activity = signInPage(null);
        // signInPage(null) puts a null EMAIL extra on the intent.
        followThePage(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCodeThePageDidNotIssueIsRefused() throws Exception {
        String email = "ssoforged" + System.nanoTime() + "@example.org";
        new StubBackendSession(backend).signUp(email, "Sam");
        SsoSignInActivity activity = signInPage(email);
        // The callback is built by hand instead of coming from the page: its code was never
        // issued, while the id_token is a real user's e-mail.
        redirect(activity, "exampleapp://ssocallback#code=forged&id_token=" + Uri.encode(email));

        // The refusal shows as a snackbar, and waitUntil polls until its text view exists.
        EmailSignInTest.waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        // The screen stays open and no access token is stored.
        assertFalse(activity.isFinishing());
        assertNull(KoinJavaComponent.<SessionManager2>get(SessionManager2.class).getAccessToken());
    }

    private static SsoSignInActivity signInPage(String email) {
        // setup() takes the activity through create, start and resume, so whatever it loads on
        // start-up is already in place when the caller reads the WebView.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SsoSignInActivity.class).putExtra("EMAIL", email);
        return Robolectric.buildActivity(SsoSignInActivity.class, intent).setup().get();
    }

    /** Loads the page the WebView was given; its redirect goes to the WebViewClient, as in the WebView. */
    private static void followThePage(SsoSignInActivity activity) throws IOException {
        String page = shadowOf(activity.getBinding().webview).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the response is the 302 itself and its Location header
        // can be passed on.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        // Location is read before disconnect, while the response is still held.
        redirect(activity, connection.getHeaderField("Location"));
        connection.disconnect();
    }

    /** The identity provider sends the WebView to the app's redirect address. */
    private static void redirect(SsoSignInActivity activity, String url) {
        WebView webView = activity.getBinding().webview;
        // shouldOverrideUrlLoading must return true, meaning the client handles the callback
        // address itself instead of letting the WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }
}
