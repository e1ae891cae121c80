package util

import crash.Crashlytics
import diagnostics.AppLog

/** AppLog under the names the SSO use case calls (logError, crashlytics). */
object Logger2 {

    val crashlytics: Crashlytics?
        get() = AppLog.crashReporter

    fun logError(tag: String, message: String) {
        AppLog.e(tag, message)
    }
}
