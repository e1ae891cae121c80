package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava 2's Schedulers.io() (and computation()) under the names its callers use. */
object IoSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmField
    val IO: Scheduler = io

    @JvmField
    val IoScheduler: Scheduler = io

    @JvmField
    val EventScheduler: Scheduler = io

    @JvmField
    val computation: Scheduler = Schedulers.computation()
}
