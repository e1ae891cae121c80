package app.threading

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava 2's io scheduler, the default for background calls. */
object BackgroundSchedulers {
    @JvmField
    val DEFAULT: Scheduler = Schedulers.io()

    /** The same io scheduler under the name the chats tab reads. */
    @JvmField
    val io: Scheduler = DEFAULT
}
