package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The crash reporter as MultiLambda 22 records a non-fatal error through it: reporter.core.controller,
 * whose workers' common queue runs the recording (handed on to Firebase Crashlytics).
 */
class CrashReporting(val crashlytics: FirebaseCrashlytics) {

    val core = Core(crashlytics)

    class Core(crashlytics: FirebaseCrashlytics) {
        val controller = Controller(crashlytics)
    }

    class Controller(private val crashlytics: FirebaseCrashlytics) {
        val workers = Workers()

        fun record(error: Throwable) {
            crashlytics.recordException(error)
        }
    }

    class Workers {
        val common: ExecutorService = Executors.newSingleThreadExecutor()
    }

    companion object {
        /** The app's reporter, or null while Firebase is not set up. */
        @JvmStatic
        val reporter: CrashReporting? by lazy {
            try {
                CrashReporting(FirebaseCrashlytics.getInstance())
            } catch (e: IllegalStateException) {
                null
            }
        }
    }
}
