package futures

/** Starts the work of a future, giving it the completer to finish it with; returns a label of the work. */
fun interface CompleterResolver {
    fun attach(completer: FutureCompleter): Any?
}
