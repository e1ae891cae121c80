package reactive

import handles.Disposable

/** Observes a maybe: subscription, then a value, completion without one, or an error. */
interface ResultObserver {
    fun onSubscribe(disposable: Disposable)

    fun onSuccess(t: Any?)

    fun onComplete()

    fun onError(t: Throwable)
}
