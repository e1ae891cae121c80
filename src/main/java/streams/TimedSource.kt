package streams

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Rx's Observable.delay on [scheduler]: each value of [source] comes out after the postponed
 * disconnect's delay of five seconds.
 */
class TimedSource(
    private val source: ObservableSource<*>,
    private val scheduler: Scheduler,
) : Observable<Any>() {

    /** The delayed values handed on to the given scheduler (Rx's observeOn). */
    fun withScheduler(scheduler: Any): Observable<Any> = observeOn(scheduler as Scheduler)

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>).delay(DELAY_SECONDS, TimeUnit.SECONDS, scheduler)
            .subscribe(observer)
    }

    private companion object {
        const val DELAY_SECONDS = 5L
    }
}
