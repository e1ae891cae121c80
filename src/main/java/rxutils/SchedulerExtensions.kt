package rxutils

import io.reactivex.Single
import scheduling.SchedulerProvider

/** Rx helpers that take the app's scheduler provider. */
object SchedulerExtensions {
    /** Delivers the single's result on the provider's main thread scheduler. */
    @JvmStatic
    fun <T> observeOnMain(schedulers: SchedulerProvider, single: Single<T>): Single<T> =
        single.observeOn(schedulers.ui())
}
