package app.scheduler

import io.reactivex.Scheduler

/** The main thread scheduler under the name the direct chat uses. */
object MainThreadScheduler {
    @JvmStatic
    fun mainThread(): Scheduler = mainthread.MainThreadSchedulers.mainThread()
}
