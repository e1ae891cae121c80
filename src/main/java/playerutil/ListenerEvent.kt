package playerutil

/** An event handed to each listener of a set. */
fun interface ListenerEvent {
    fun invoke(value: Any?)
}
