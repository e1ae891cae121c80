package app.dispatch

import androidx.camera.core.impl.t1_2

/** Counts the captures a reader delivered and hands each on. */
abstract class CaptureTracker {
    @JvmField
    val lock = Any()

    @JvmField
    var captureCount = 0

    abstract fun onCaptureResult(reader: t1_2)
}
