package observers

import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.internal.observers.BiConsumerSingleObserver

/**
 * Renamed name of RxJava 2's callback observers: on a single the callback gets the value or the
 * error (BiConsumerSingleObserver); on a completable (built with a kind and two functions) the
 * first function runs on completion and the second gets the error. Disposing it ends the
 * subscription.
 */
class ErrorConsumer(callback: BiConsumer<in Any?, in Throwable?>) : SingleObserver<Any?>, CompletableObserver, Disposable {

    private val observer = BiConsumerSingleObserver<Any?>(callback)

    constructor(kind: Int, onComplete: () -> Unit, onError: (Throwable) -> Unit) :
        this(BiConsumer<Any?, Throwable?> { _, error -> if (error != null) onError(error) else onComplete() })

    override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)

    override fun onSuccess(value: Any) = observer.onSuccess(value)

    override fun onComplete() = observer.onSuccess(Unit)

    override fun onError(e: Throwable) = observer.onError(e)

    override fun dispose() = observer.dispose()

    override fun isDisposed(): Boolean = observer.isDisposed
}
