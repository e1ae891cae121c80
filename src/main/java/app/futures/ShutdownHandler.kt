package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Starts a shutdown that completes the request when done; returns a label for the future. */
interface ShutdownHandler : CallbackToFutureAdapter.Resolver<Any?> {
    fun shutdown(request: ShutdownRequest): String

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any = shutdown(completer)
}
