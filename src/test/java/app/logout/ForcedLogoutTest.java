/*
 * Runs a forced logout end to end under Robolectric, with a chat server and a stub backend started
 * once for the class and the app pointed at the stub through the lanridor.api.url property. The
 * test signs a user in to chat and drops that session at the backend from outside the app. It then
 * builds the splash screen and follows what happens next: the dialog text, the cleared preferences
 * and chat identity, and the restart intent. That intent is replayed into a second splash to see
 * where it goes and that no access token is left.
 */
package app.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.chat.gson.MimManager;
import app.connection2.ChatServer;

import com.ixtalia.preferences.Preferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import session.SessionManager2;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.data.source.backend.login.Login;
import uk.co.lanridor.screen.login.EmailSignInTest;
import uk.co.lanridor.screen.login.LoginActivity;
import uk.co.lanridor.screen.splash.SplashActivity;

/**
 * The forced logout: a session the backend no longer takes (signed out elsewhere)
 * ends in the logout dialog (ErrorHelper.logoutWithMessage: preferences cleared, the chat client's
 * logout forgets the chat user); its OK starts the app over, at login.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        ChatServer.start();
        backend = StubBackend.start(0);
        // Takes the running backend as its argument, so it has to come after StubBackend.start.
        ChatServer.freshUserIds(backend);
        // Set before any screen is built, so the activities in this class reach the stub rather
        // than another server.
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void aSessionEndedElsewhereLogsOutAndReturnsToLogin() throws Exception {
        SignedInApp user = ChatServer.signedInChat(backend, "Fay").withPin("1234");
        // A precondition: the chat client holds an identity after sign-in, so its later null can
        // only come from the logout.
        assertNotNull(MimManager.INSTANCE.getClientUnsafe().getUserProvider().loadIdentity());
        // Ends the session at the backend directly, not through the app, so the app still holds a
        // token that the backend has dropped.
        user.backend.api(user.backend.appSession(user.accessToken), Login.class).logout().blockingAwait();

        // setup() drives the splash through its lifecycle; the dialog shows up asynchronously,
        // hence the polling wait that follows.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        EmailSignInTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reads the body from android.R.id.message, the standard AlertDialog message view, and
        // compares it with the expired-token string.
        assertEquals(splash.getString(R.string.error_token_expired),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Preferences are checked at once, while the chat identity is polled, because its removal
        // may finish after the dialog shows.
        assertNull(Preferences.INSTANCE.getUserEmail());
        EmailSignInTest.waitUntil(() -> MimManager.INSTANCE.getClientUnsafe().getUserProvider().loadIdentity() == null);

        // The intent that OK starts is taken from the first splash and fed to a fresh one to see
        // where the restarted app routes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent restart = nextScreen(splash);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        Activity again = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals(LoginActivity.class.getName(), nextScreen(again).getComponent().getClassName());
        // The session manager, taken from Koin's container, must hold no access token once the app
        // has restarted at login.
        assertNull(KoinJavaComponent.<SessionManager2>get(SessionManager2.class).getAccessToken());
    }

    /** The next screen the activity starts, past the splash's notification permission requests. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent next;
        // Calls EmailSignInTest.nextScreen again whenever the intent has no component, so only an
        // intent naming a screen is returned.
        do {
            next = EmailSignInTest.nextScreen(activity);
        } while (next.getComponent() == null);
        return next;
    }
}
