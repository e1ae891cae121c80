package app.functional

import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Renamed name of RxJava 2's SingleMap (kind 0): the value the function returns is emitted. */
class SingleTransformOperator<T, R>(
    private val source: SingleSource<T>,
    private val function: Function<in T, out R>,
    val kind: Int,
) : io.reactivex.Single<R>() {

    override fun subscribeActual(observer: SingleObserver<in R>) {
        io.reactivex.Single.wrap(source).map(function).subscribe(observer)
    }
}
