package gm

import android.util.Log
import dg.c_2

/**
 * The log tree that reports to the crash reporter: warnings and errors go to its log, and a
 * throwable logged with them is recorded as a non-fatal exception.
 */
class a_2(private val crashReporter: c_2) {

    fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.WARN) return
        crashReporter.crashlytics.log(if (tag != null) "$tag: $message" else message)
        if (t != null) crashReporter.crashlytics.recordException(t)
    }
}
