package futures

/** Told when a future completes: with its value or its error. */
interface FutureCallback<T> {
    fun onSuccess(value: T)
    fun onError(e: Throwable)
}
