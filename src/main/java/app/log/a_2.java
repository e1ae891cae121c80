package app.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Renamed name of FirebaseCrashlytics as the app reports a caught exception: c is the app's
 * instance (null while Firebase is not started), a.a its core, whose workers record the report.
 */
public final class a_2 {
    public static final a_2 c = create();

    public final Holder a;

    a_2(FirebaseCrashlytics crashlytics) {
        this.a = new Holder(new hg.p_2(crashlytics));
    }

    private static a_2 create() {
        try {
            return new a_2(FirebaseCrashlytics.getInstance());
        } catch (IllegalStateException notStarted) {
            return null;
        }
    }

    /** Holds the reporting core. */
    public static final class Holder {
        public final hg.p_2 a;

        Holder(hg.p_2 core) {
            this.a = core;
        }
    }
}
