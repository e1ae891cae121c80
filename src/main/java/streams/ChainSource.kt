/*
 * Each subscription wraps the source and turns every value into a SingleSource through the
 * function. The singles' results reach the observer in the order the singles finish, not in source
 * order.
 */
package streams

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Rx's Observable.flatMapSingle over [source] (kind 0): the function gives a SingleSource per value. */
class ChainSource(
    private val source: ObservableSource<*>,
    private val function: Function<Any, Any>,
    val kind: Int,
) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>)
            .flatMapSingle { value -> function.apply(value) as SingleSource<Any> }
            .subscribe(observer)
    }
}
