package threads

import android.os.Looper

/** Thread checks. */
object ThreadChecks {
    /** Fails when called on the main thread (registrations that may block run off it). */
    @JvmStatic
    fun verify() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Must not be called on the main thread" }
    }
}
