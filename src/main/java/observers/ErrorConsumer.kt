package observers

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.internal.observers.BiConsumerSingleObserver

/** Renamed name of RxJava 2's BiConsumerSingleObserver: the callback gets the value or the error; disposing it ends the subscription. */
class ErrorConsumer(callback: BiConsumer<in Any?, in Throwable?>) : SingleObserver<Any?>, Disposable {

    private val observer = BiConsumerSingleObserver<Any?>(callback)

    override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)

    override fun onSuccess(value: Any) = observer.onSuccess(value)

    override fun onError(e: Throwable) = observer.onError(e)

    override fun dispose() = observer.dispose()

    override fun isDisposed(): Boolean = observer.isDisposed
}
