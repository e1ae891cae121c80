package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava 2's io scheduler, which the app's service calls subscribe on. */
object AppSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()
}
