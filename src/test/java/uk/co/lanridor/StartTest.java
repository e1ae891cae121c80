package uk.co.lanridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubs.backend.StubBackend;
import uk.co.lanridor.screen.login.LoginActivity;
import uk.co.lanridor.screen.pinlock.enter.RedesignedPinlockEnterActivity;
import uk.co.lanridor.screen.splash.SplashActivity;

/** The start: the manifest's Application is LanriDor, and on a new install the splash routes to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The chat server the splash signs a signed-in user in to (idempotent).
        if (new ProcessBuilder("bash", "stubs/prosody/start.sh").inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("chat server did not start");
        }
        backend = StubBackend.start(0);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void newInstallStartsOnTheLoginScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LanriDor);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void signedInWithAPinStartsOnThePinScreen() throws Exception {
        SignedInApp.signUp(backend, "pin" + System.nanoTime() + "@example.com", "Ann").withPin("1234");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(RedesignedPinlockEnterActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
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
