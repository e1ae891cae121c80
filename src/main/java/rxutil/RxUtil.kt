package rxutil

import io.reactivex.Single
import scheduling.SchedulerProvider

/** The single's result is delivered on the main thread. */
fun <T> observeOnMain(schedulers: SchedulerProvider, single: Single<T>): Single<T> =
    single.observeOn(schedulers.ui())

/** The same, called on the single. */
fun <T> Single<T>.observeOnMain(schedulers: SchedulerProvider): Single<T> = observeOn(schedulers.ui())
