package app.reactive

import io.reactivex.Single
import io.reactivex.SingleObserver
import java.util.concurrent.Callable

/**
 * A Single that emits what the callable returns (kind 4) on subscription.
 */
class CallableSingle<T>(val kind: Int, val callable: Callable<T>) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.fromCallable(callable).subscribe(observer)
    }
}
