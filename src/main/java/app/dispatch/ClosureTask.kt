package app.dispatch

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The follow-up steps of a CameraX shutdown, by kind: 1 completes the shutdown request once the
 * cameras are released, 8 drops a released camera from the repository and completes the release
 * when it was the last, 19 completes a fetch request with its fetcher's data.
 */
class ClosureTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> (argument as CallbackToFutureAdapter.Completer<Any?>).set(null)
            8 -> {
                val repository = target as CameraRepositoryState
                synchronized(repository.a) {
                    repository.c.remove(argument as CameraHandle)
                    if (repository.c.isEmpty()) {
                        repository.e?.set(null)
                        repository.e = null
                        repository.d = null
                    }
                }
            }
            else -> {
                val fetcher = target as app.capture.DataFetcher
                (argument as CallbackToFutureAdapter.Completer<Any?>).set(fetcher.fetch())
            }
        }
    }
}
