package app.rx

import io.reactivex.Single

/** Rx helpers the chat presenters call from Java. */
object RxUtils {
    /** The single with its result delivered on the scheduler provider's main thread. */
    @JvmStatic
    fun <T> compose(schedulers: SchedulerProvider, single: Single<T>): Single<T> = schedulers.observeOnMain(single)
}
