package ixnevio

import io.reactivex.Single
import scheduling.SchedulerProvider

/** Delivers a send's result on the provider's main-thread scheduler (as SchedulerTransforms.applySchedulers). */
object SchedulerExtensions {
    @JvmStatic
    fun <T> observeOnMain(schedulers: SchedulerProvider, single: Single<T>): Single<T> =
        SchedulerTransforms.applySchedulers(schedulers, single)
}
