package edgetoedge

import android.view.View

/** Keeps the last window insets of view and pads it by them. */
class InsetsHolder(@JvmField val view: View) {
    @JvmField var insetLeft = 0
    @JvmField var insetTop = 0
    @JvmField var insetRight = 0

    fun applyInsets() {
        view.setPadding(insetLeft, insetTop, insetRight, view.paddingBottom)
    }
}
