package monitoring

import crashreports.CrashReporting

/** The crash reporter exceptions are forwarded to, once one is set. */
object Monitor {
    @JvmField
    var reporter: Reporter? = null

    class Reporter(val reporting: CrashReporting)
}
