package kd

/** Another name of the app's tagged log calls (logging.Logger): log writes one debug line. */
object Logger2 {

    @JvmStatic
    fun log(tag: String, message: String?) = logging.Logger.log(tag, message)

    /** The crash reporter's log tree: a.a is its core; null when Firebase is not set up. */
    @JvmStatic
    val crashlyticsTree: CrashlyticsTree? by lazy {
        try {
            CrashlyticsTree(CrashlyticsTree.Reporter(hg.p_2(com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance())))
        } catch (e: IllegalStateException) {
            null
        }
    }
}

/** The log tree that hands errors to the crash reporter (a, whose a is the reporter's core). */
class CrashlyticsTree(@JvmField val a: Reporter) {
    class Reporter(@JvmField val a: hg.p_2)
}
