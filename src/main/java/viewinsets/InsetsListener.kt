package viewinsets

import android.view.View

/** The left, top, right and bottom insets of a window. */
class InsetsSnapshot(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) {
    fun getLeft(): Int = left
    fun getTop(): Int = top
    fun getRight(): Int = right
    fun getBottom(): Int = bottom
}

/** Told of the window insets of view; returns the insets to hand on. */
fun interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot
}
