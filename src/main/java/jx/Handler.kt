package jx

/** Handles a value. */
fun interface Handler {
    fun handle(value: Any?)
}
