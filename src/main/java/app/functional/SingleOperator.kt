package app.functional

import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/**
 * Renamed name of RxJava 2's SingleDoOnError (kind 0): the consumer sees the error, which then
 * goes on. onErrorResumeWith switches to another single on error.
 */
class SingleOperator<T>(
    private val source: SingleSource<T>,
    private val consumer: Consumer<in Throwable>,
    val kind: Int,
) : io.reactivex.Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        io.reactivex.Single.wrap(source).doOnError(consumer).subscribe(observer)
    }

    fun onErrorResumeWith(other: SingleSource<out T>): io.reactivex.Single<T> = onErrorResumeNext(io.reactivex.Single.wrap(other))
}
