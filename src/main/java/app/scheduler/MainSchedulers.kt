package app.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** RxJava 2's main thread scheduler. */
object MainSchedulers {
    @JvmStatic
    fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
