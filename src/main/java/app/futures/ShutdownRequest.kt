// The completer a shutdown reports its end to.
package app.futures

typealias ShutdownRequest = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
