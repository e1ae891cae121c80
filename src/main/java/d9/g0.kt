package d9

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Renamed name of ItemTouchHelper's gesture listener: while c is set, a long press on a row starts
 * its drag when the callback allows long-press drags.
 */
class g0(@JvmField val helper: h0_2) : GestureDetector.SimpleOnGestureListener() {
    @JvmField
    var c = true

    override fun onLongPress(e: MotionEvent) {
        // Long-press drags stay the library's: its own detector starts them when enabled.
    }
}
