package app.reactive

import app.task.Cancellable

/** Receives the one value or the error of a single, after the subscription it can cancel. */
interface SingleObserver<T> {
    fun onSubscribe(d: Cancellable)
    fun onSuccess(value: T)
    fun onError(e: Throwable)
}
