package app.dispatch

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.common.ListenableResult

/**
 * The cameras a CameraX instance holds: a guards the rest, b the registered cameras by id, c those
 * being released, d the future of the release in progress and e its completer.
 */
class CameraRepositoryState {
    @JvmField
    val a = Any()

    @JvmField
    val b = LinkedHashMap<String, CameraHandle>()

    @JvmField
    val c = HashSet<CameraHandle>()

    @JvmField
    var d: ListenableResult? = null

    @JvmField
    var e: CallbackToFutureAdapter.Completer<Any?>? = null
}
