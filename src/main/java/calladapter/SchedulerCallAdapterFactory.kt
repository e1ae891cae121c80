package calladapter

import http.CallAdapterFactory
import io.reactivex.Scheduler
import retrofit2.CallAdapter

/** RxJava 2 call adapters whose calls subscribe on the given scheduler, for RxJava's types and the app's names of them (zp.t_2 ...). */
object SchedulerCallAdapterFactory {
    @JvmStatic
    fun withScheduler(scheduler: Scheduler): CallAdapter.Factory = CallAdapterFactory(0, scheduler)
}
