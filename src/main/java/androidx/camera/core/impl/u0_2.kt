// Renamed name of CameraX's repository de-init resolver: kind 0 keeps the completer on the
// repository, so the release of its last camera completes the shared future.
package androidx.camera.core.impl

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.dispatch.CameraRepositoryState

class u0_2(val kind: Int, val target: Any?) : CallbackToFutureAdapter.Resolver<Any?> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val repository = target as CameraRepositoryState
        synchronized(repository.a) {
            repository.e = completer
        }
        return "CameraRepository-deinit"
    }
}
