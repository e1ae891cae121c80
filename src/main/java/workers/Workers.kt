package workers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava's io scheduler, where the chat screens poll the last activity. */
object Workers {
    @JvmField
    val io: Scheduler = Schedulers.io()
}
