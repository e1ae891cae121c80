package videocapture

import androidx.camera.core.impl.n2_2
import completers.Completer
import java.util.concurrent.atomic.AtomicBoolean

/** A video capture session (its use case). */
open class VideoCaptureSession

/** Completes completer with the first stream update it sees, once; flag marks it done. */
class StreamUpdateObserver(
    private val flag: AtomicBoolean,
    private val completer: Completer,
    private val observable: n2_2
) {
    fun onNewData(value: Any?) {
        if (flag.compareAndSet(false, true)) {
            completer.set(value)
            observable.b.remove(this)
        }
    }
}
