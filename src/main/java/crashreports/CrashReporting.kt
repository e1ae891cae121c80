package crashreports

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's crash-report core: the time it started and the worker its log and exception tasks
 * run on (they hand on to Firebase Crashlytics).
 */
class CrashReporting private constructor() {

    val core = Core()

    class Core {
        val startTime = System.currentTimeMillis()
        val worker = Worker()
    }

    class Worker {
        val queue: ExecutorService = Executors.newSingleThreadExecutor()
    }

    companion object {
        private val INSTANCE = CrashReporting()

        @JvmStatic
        fun getInstance(): CrashReporting = INSTANCE
    }
}
