package result

/** Receives a result value. */
fun interface ResultConsumer {
    fun onResult(value: Any?)
}
