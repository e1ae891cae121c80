package app.functional

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Renamed name of RxJava 2's Completable operators: built with a kind, a single and a function it
 * is 5 flatMapCompletable (the function maps the value to the completable to run); built on a
 * completable alone it is onErrorComplete (an error ends it as completed).
 */
class CompletableOperator private constructor(private val completable: Completable) : Completable() {

    @Suppress("UNCHECKED_CAST")
    constructor(kind: Int, source: SingleSource<*>, function: Function<*, *>) : this(
        when (kind) {
            5 -> io.reactivex.Single.wrap(source as SingleSource<Any?>)
                .flatMapCompletable(function as Function<Any?, CompletableSource>)
            else -> throw IllegalArgumentException("kind $kind")
        }
    )

    constructor(source: CompletableSource) : this(Completable.wrap(source).onErrorComplete())

    override fun subscribeActual(observer: CompletableObserver) {
        completable.subscribe(observer)
    }
}
