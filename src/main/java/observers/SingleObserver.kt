package observers

import disposables.Disposable

/** RxJava's single observer shape for values that may be null: the subscription, then one value or an error. */
interface SingleObserver<T> {
    fun onSubscribe(d: Disposable)
    fun onSuccess(value: T)
    fun onError(e: Throwable)
}
