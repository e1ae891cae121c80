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
 * instance, the preferences' file, tied to the first Application) stays: this clears those first.
 * Robolectric starts no manifest providers, so WorkManager is initialized here as its start-up
 * provider does on a device.
 */
public class TestLanriDor extends LanriDor {

    @Override
    public void onCreate() {
        GlobalContext.INSTANCE.stopKoin();
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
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
