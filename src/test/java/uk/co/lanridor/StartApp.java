package uk.co.lanridor;

import android.app.Activity;
import android.app.Application;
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

/**
 * The start command (README, "Start the app"): runs the app under Robolectric the way a launcher
 * does. The stub backend starts on a free loopback port and its base URL becomes the app's
 * setting (lanridor.api.url); Robolectric creates the Application named in the manifest; then the
 * manifest's launcher activity starts, and each screen it starts is started in turn, until one
 * starts no other. Each screen is printed; the last one is the screen the app reached.
 * Not a unit test (the name keeps it out of the test run); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubBackend.start(0);
        String baseUrl = backend.baseUrl();
        System.setProperty("lanridor.api.url", baseUrl);
        System.out.println("Stub backend: " + baseUrl);
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        String reached = null;
        for (int step = 0; intent != null && step < 10; step++) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            reached = screen.getName();
            System.out.println("Screen: " + reached);
            intent = nextScreen(activity);
        }
        System.out.println("Reached: " + reached);
    }

    /**
     * The next screen of the app that activity starts, waiting up to 20 s for work it started in
     * the background (a screen routes once its session set-up answers); system screens (the
     * permission request) name no class of the app and are passed by. Null when it starts none.
     */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            } else if (next.getComponent() == null) {
                System.out.println("System screen: " + next.getAction());
            } else {
                return next;
            }
        }
        return null;
    }
}
