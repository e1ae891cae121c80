package extensions

import io.reactivex.Single
import scheduling.SchedulerProvider

/** Delivers the Single's result on the provider's main-thread scheduler. */
fun <T> Single<T>.observeOnMain(schedulers: SchedulerProvider): Single<T> = observeOn(schedulers.mainThread())
