package providers

/** Creates the instance it provides. */
fun interface Provider {
    fun create(): Any
}
