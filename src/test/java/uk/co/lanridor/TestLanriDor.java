package uk.co.lanridor;

import com.ixtalia.preferences.Preferences;
import com.squareup.picasso.Picasso;
import io.branch.referral.Branch;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.koin.core.context.GlobalContext;

/**
 * The Application Robolectric creates in tests in place of the manifest's LanriDor (it looks for
 * Test + the application's name). Each test gets a new LanriDor in the same JVM, while what
 * LanriDor.onCreate sets once a process (Koin, Picasso's singleton, Branch's
 * instance, tied to the first Application; the preferences file Preferences holds; the time the
 * app last went to the background) stays: this clears those first.
 */
public class TestLanriDor extends LanriDor {

    @Override
    public void onCreate() {
        GlobalContext.INSTANCE.stopKoin();
        session.AppSession.INSTANCE.setLastBackgroundTime(0L);
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field preferences = Preferences.class.getDeclaredField("sharedPreferences");
            preferences.setAccessible(true);
            preferences.set(Preferences.INSTANCE, null);
            Method branchShutDown = Branch.class.getDeclaredMethod("shutDown");
            branchShutDown.setAccessible(true);
            branchShutDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
