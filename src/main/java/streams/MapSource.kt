/*
 * Each subscription wraps the source and gives the observer every value after the function has
 * mapped it. If the function throws, the stream ends with that error.
 */
package streams

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function

/** Rx's Observable.map over [source] (kind 0). */
class MapSource(
    private val source: ObservableSource<*>,
    private val function: Function<Any, Any>,
    val kind: Int,
) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>).map(function).subscribe(observer)
    }
}
