package uk.co.lanridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.connection2.ChatServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import pinmode.PinMode;
import stubs.backend.StubBackend;
import uk.co.lanridor.screen.login.LoginActivity;
import uk.co.lanridor.screen.pinlock.enter.RedesignedPinlockEnterActivity;
import uk.co.lanridor.screen.pinlock.newpin.RedesignedPinlockNewActivity;
import uk.co.lanridor.screen.splash.SplashActivity;

/**
 * The start: the manifest's Application is LanriDor; the splash routes a new install to login, a
 * signed-in user to the PIN screen (or to set a PIN up when none is set yet); back in the
 * foreground, a signed-in app asks for the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        ChatServer.start();
        backend = StubBackend.start(0);
        ChatServer.freshUserIds(backend);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Screens an earlier test's app started are not this one's. */
    @Before
    public void forgetStartedScreens() {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    @Test
    public void newInstallStartsOnTheLoginScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LanriDor);
        // each screen the manifest declares is a class the app holds (a device throws ClassNotFoundException on starting it)
        for (android.content.pm.ActivityInfo screen : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("uk.co.lanridor", android.content.pm.PackageManager.GET_ACTIVITIES).activities) Class.forName(screen.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void signedInWithAPinStartsOnThePinScreen() throws Exception {
        signedIn().withPin("1234");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(RedesignedPinlockEnterActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void signedInWithoutAPinStartsOnThePinSetUp() throws Exception {
        signedIn();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(RedesignedPinlockNewActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void backInTheForegroundWithAPinAsksForIt() throws Exception {
        signedIn().withPin("1234");
        LifecycleRegistry app = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        ShadowApplication shadow = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        while (shadow.getNextStartedActivity() != null) {
            // what an earlier return to the foreground of this process started
        }
        app.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        app.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(RedesignedPinlockEnterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PinMode.SIGN_IN, next.getSerializableExtra("PIN_MODE"));
        while (shadow.getNextStartedActivity() != null) {
            // the same screen, from observers of this process's earlier Applications
        }
    }

    /** A new user signed in, with the chat account the backend provisions. */
    private static SignedInApp signedIn() throws Exception {
        SignedInApp user = SignedInApp.signUp(backend, "start" + System.nanoTime() + "@example.com", "Ann");
        ChatServer.register(String.valueOf(user.userId), user.accessToken).disconnect();
        return user;
    }

    /** The next screen of the app the activity starts, once its background set-up has answered. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (next == null) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("no screen started");
    }
}
