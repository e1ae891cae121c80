package calladapter

import io.reactivex.Scheduler
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** Renamed name of Retrofit's RxJava 2 call adapter factory: calls subscribe on the given scheduler. */
object SchedulerCallAdapterFactory {
    @JvmStatic
    fun withScheduler(scheduler: Scheduler): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler)
}
