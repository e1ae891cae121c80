package background

import com.google.firebase.crashlytics.FirebaseCrashlytics
import crashreports.CrashReporting

/** Records a non-fatal exception in the crash reports. */
class ExceptionTask(val core: CrashReporting.Core, val error: Throwable) : Runnable {
    override fun run() {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
