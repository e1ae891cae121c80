package app.network.adapter

import io.reactivex.Scheduler
import retrofit2.CallAdapter

/**
 * Renamed name of Retrofit's RxJava 2 call adapter factory: calls subscribe on the given scheduler.
 * Hands on to http.CallAdapterFactory, which also adapts the app's names of the RxJava types.
 */
object ScheduledCallAdapters {
    @JvmStatic
    fun create(scheduler: Scheduler): CallAdapter.Factory = http.CallAdapterFactory(0, scheduler)
}
