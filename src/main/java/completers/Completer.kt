package completers

/** AndroidX's completer of a callback-to-future adapter. */
typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>

/** Starts the work of a future, giving it the completer; returns a label of the work. */
fun interface CompleterResolver {
    fun attachCompleter(completer: Completer): Any?
}
