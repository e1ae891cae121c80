package app.network.adapter

import io.reactivex.Scheduler
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** Renamed name of Retrofit's RxJava 2 call adapter factory: calls subscribe on the given scheduler. */
object ScheduledCallAdapters {
    @JvmStatic
    fun create(scheduler: Scheduler): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler)
}
