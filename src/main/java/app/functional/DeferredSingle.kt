package app.functional

import io.reactivex.SingleObserver
import java.util.concurrent.Callable

/** Renamed name of RxJava 2's SingleFromCallable (kind 1): each subscriber runs the callable and gets what it returns. */
class DeferredSingle<T>(val kind: Int, private val callable: Callable<out T>) : io.reactivex.Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        io.reactivex.Single.fromCallable(callable).subscribe(observer)
    }
}
