package tasks

/** Schedules the upload of a transport target's events. */
fun interface TaskScheduler {
    fun schedule(target: Any?, attempt: Int, force: Boolean)
}
