package crashcore

import com.google.firebase.crashlytics.FirebaseCrashlytics
import crashreports.CrashReporting

/** Writes a log line, made [elapsedMillis] after the core started, to the crash report's log. */
class LogTask(
    val core: CrashReporting.Core,
    val elapsedMillis: Long,
    val message: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
