package mainthread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** RxJava 2's main thread scheduler. */
object MainScheduler {
    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()
}
