package futures

/** AndroidX's future completer under the name the app holds it by. */
typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
