package uk.co.lanridor;

import com.squareup.picasso.Picasso;
import io.branch.referral.Branch;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.koin.core.context.GlobalContext;

/**
 * The Application Robolectric creates in tests in place of the manifest's LanriDor (it looks for
 * Test + the application's name). Each test gets a new LanriDor in the same JVM, while what
 * LanriDor.onCreate sets once a process (Koin, Picasso's singleton, Branch's
 * instance, the preferences' file, tied to the first Application; the time the app last went
 * to the background) stays: this clears those first. The last Branch's request queue is emptied too:
 * its failed install request (no Branch server here) is retried for good, in the background and on
 * the main looper, where a device would end it with the process.
 * Robolectric starts no manifest providers, so WorkManager is initialized here as its start-up
 * provider does on a device. The JVM has no default uncaught-exception handler (a device has the
 * runtime's), and Crashlytics, finding none to hand on to, would exit the whole test VM on a stray
 * background exception: one that prints it is set first.
 */
public class TestLanriDor extends LanriDor {

    @Override
    public void onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        GlobalContext.INSTANCE.stopKoin();
        session.AppSession.INSTANCE.setLastBackgroundTime(0L);
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            // The last test's Branch retries its failed install request for good (no process ends it);
            // its queue is emptied so that loop stops.
            Branch previous = Branch.getInstance();
            if (previous != null) {
                Field queue = Branch.class.getDeclaredField("requestQueue_");
                queue.setAccessible(true);
                Method clear = queue.getType().getDeclaredMethod("clear");
                clear.setAccessible(true);
                clear.invoke(queue.get(previous));
            }
            Method branchShutDown = Branch.class.getDeclaredMethod("shutDown");
            branchShutDown.setAccessible(true);
            branchShutDown.invoke(null);
            Field preferences = com.ixtalia.preferences.Preferences.class.getDeclaredField("sharedPreferences");
            preferences.setAccessible(true);
            preferences.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        if (!androidx.work.WorkManager.isInitialized()) {
            androidx.work.WorkManager.initialize(this, new androidx.work.Configuration.Builder().build());
        }
    }
}
