package hg

/** The task that writes a line to the crash reporter's log: elapsed is the time since start, in ms. */
class n_2(val core: p_2, val elapsed: Long, val message: String, val kind: Int) : Runnable {
    override fun run() {
        core.crashlytics.log(message)
    }
}
