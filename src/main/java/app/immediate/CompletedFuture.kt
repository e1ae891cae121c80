package app.immediate

import androidx.camera.core.impl.utils.futures.Futures
import app.common.ListenableResult

object CompletedFuture {
    /** A future already completed with no value. */
    @JvmField
    val NONE: ListenableResult = Futures.immediateFuture(null)
}
