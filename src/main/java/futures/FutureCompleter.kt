package futures

/** AndroidX's completer of a callback-to-future adapter. */
typealias FutureCompleter = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
