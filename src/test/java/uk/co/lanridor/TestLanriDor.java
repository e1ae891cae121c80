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
 * instance, tied to the first Application) stays: this clears those first. It also registers the
 * stand-in of Android's system CA key store, which the chat connection loads.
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        androidca.AndroidCAStoreProvider.install();
        super.onCreate();
    }
}
