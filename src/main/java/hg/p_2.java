package hg;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Renamed name of the crash reporter's core: o.a runs a report task (app.dispatch3.j) that hands
 * the exception to FirebaseCrashlytics.
 */
public final class p_2 {
    public final FirebaseCrashlytics crashlytics;
    public final Workers o = new Workers();

    /** When the reporter started (the log line of a report gives the time since). */
    public final long d = System.currentTimeMillis();

    public p_2(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    /** The core's workers: a takes report tasks. */
    public static final class Workers {
        public final Worker a = new Worker();
    }

    /** Runs a report task; the library records the report on its own threads. */
    public static final class Worker {
        public void a(Runnable task) {
            task.run();
        }
    }
}
