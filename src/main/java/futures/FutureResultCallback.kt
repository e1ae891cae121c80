package futures

/** Told when a future completes: with its result or its failure. */
interface FutureResultCallback {
    fun onSuccess(result: Any?)
    fun onFailure(e2: Throwable)
}
