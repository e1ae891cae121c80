package transport

/** Turns an event value into the payload the transport sends. */
fun interface PayloadTransformer {
    fun applyValue(value: Any?): Any?
}
