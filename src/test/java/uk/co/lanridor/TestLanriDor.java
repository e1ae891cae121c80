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
 * the main looper, where a device would end it with the process. Material's one snackbar queue goes too: a
 * snackbar an earlier test left showing, on its closed screen, would hold back every later one.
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
            Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
            // ButterKnife's one-click-per-frame flag: a click clears it and posts its re-enabling to the main
            // looper, which the host empties when a test ends right after a click: every later click was ignored.
            Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // a device refuses to start an activity the manifest does not declare; its system apps take
        // the implicit intents the app sends
        org.robolectric.Shadows.shadowOf(this).checkActivities(true);
        deviceApp("org.robolectric.permissioncontroller", "android.content.pm.action.REQUEST_PERMISSIONS", null, null);
        deviceApp("com.android.email", android.content.Intent.ACTION_SENDTO, "mailto", null);
        deviceApp("com.android.dialer", android.content.Intent.ACTION_DIAL, "tel", null);
        deviceApp("com.android.vending", android.content.Intent.ACTION_VIEW, "market", null);
        deviceApp("com.android.settings", "android.settings.SECURITY_SETTINGS", null, null);
        deviceApp("com.android.documentsui", android.content.Intent.ACTION_GET_CONTENT, null, "*/*");
        deviceApp("com.android.intentresolver", android.content.Intent.ACTION_CHOOSER, null, null);
        super.onCreate();
        // Each test's Application starts its own WorkManager, as each process start does on a device (the one an
        // earlier test started is bound to that test's Application); the host leaves the process name unset:
        // this process is named the default one, so work runs.
        try {
            Field workManager = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            workManager.setAccessible(true);
            workManager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        androidx.work.WorkManager.initialize(this, new androidx.work.Configuration.Builder()
                .setDefaultProcessName(getProcessName()).build());
    }

    private void deviceApp(String packageName, String action, String scheme, String type) {
        android.content.ComponentName activity = new android.content.ComponentName(packageName, packageName + ".Main");
        org.robolectric.shadows.ShadowPackageManager packages = org.robolectric.Shadows.shadowOf(getPackageManager());
        packages.addActivityIfNotPresent(activity);
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        if (scheme != null) filter.addDataScheme(scheme);
        try {
            if (type != null) filter.addDataType(type);
            packages.addIntentFilterForActivity(activity, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
