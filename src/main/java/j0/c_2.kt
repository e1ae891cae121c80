package j0

/** Told when a future completes: onSuccess with its value, X with its failure. */
interface c_2<T> {
    fun onSuccess(result: T)
    fun X(throwable: Throwable)
}
