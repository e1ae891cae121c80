package diagnostics

import android.util.Log
import crash.Crashlytics

/** Error lines for the Android log, and the crash reporter when Firebase is set up. */
object AppLog {

    /** Null until Firebase has been initialised in this process. */
    val crashReporter: Crashlytics?
        get() = try {
            Crashlytics.getInstance()
        } catch (e: IllegalStateException) {
            null
        }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
