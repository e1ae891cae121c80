/*
 * Draws thumb rectangles, each thickness pixels deep, along the parent's right and bottom edges.
 * Callers write the public fields, then call setState, whose invalidate makes onDrawOver repaint.
 * onDrawOver refreshes viewWidth and viewHeight on every pass, whether the thumbs are hidden or
 * not.
 */
package listview

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll thumbs drawn over a list: the scroll listener (ScrollListener kind 1) computes whether
 * each bar is needed and where its thumb is; state 0 hides the thumbs, 1 shows them.
 */
class ScrollbarDecoration(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val minimumRange: Int,
    private val thickness: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    @JvmField var viewWidth = 0
    @JvmField var viewHeight = 0
    @JvmField var verticalNeeded = false
    @JvmField var horizontalNeeded = false
    @JvmField var verticalThumbCenter = 0
    @JvmField var verticalThumbHeight = 0
    @JvmField var horizontalThumbCenter = 0
    @JvmField var horizontalThumbWidth = 0
    @JvmField var state = 0

    private val paint = Paint().apply { this.color = color }

    fun setState(state: Int) {
        this.state = state
        recyclerView.invalidate()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        viewWidth = parent.width
        viewHeight = parent.height
        if (this.state == 0) return
        if (verticalNeeded) {
            // The thumb is centred on verticalThumbCenter: a center of 300 and a height of 100
            // give a rect from 250 to 350.
            val top = (verticalThumbCenter - verticalThumbHeight / 2).toFloat()
            canvas.drawRect((viewWidth - thickness).toFloat(), top, viewWidth.toFloat(), top + verticalThumbHeight, paint)
        }
        if (horizontalNeeded) {
            // The horizontal thumb is centred the same way. Integer halving puts the extra pixel
            // of an odd width on the right: width 101 gives left = center - 50 and right = center
            // + 51.
            val left = (horizontalThumbCenter - horizontalThumbWidth / 2).toFloat()
            canvas.drawRect(left, (viewHeight - thickness).toFloat(), left + horizontalThumbWidth, viewHeight.toFloat(), paint)
        }
    }
}
