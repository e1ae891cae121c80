package ixnevio

import io.reactivex.Single
import scheduling.SchedulerProvider

/** Delivers a Single's result on the provider's main-thread scheduler. */
object SchedulerTransforms {
    @JvmStatic
    fun <T> applySchedulers(schedulers: SchedulerProvider, single: Single<T>): Single<T> =
        single.observeOn(schedulers.mainThread())
}
