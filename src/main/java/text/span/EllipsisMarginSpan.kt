/*
 * Leading-margin span that reserves no margin. On the layout's final line, and only when that line
 * is ellipsized, it translates the canvas right by the sum of getLineLeft and getEllipsisWidth,
 * which shifts whatever is drawn on that canvas afterwards. A zero sum, a missing layout or paint,
 * or any earlier line leaves the canvas unchanged.
 */
package text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import qr.getEllipsisWidth
import qr.getLineLeft

class EllipsisMarginSpan: LeadingMarginSpan {

    override fun drawLeadingMargin(c: Canvas?, p: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?) {
        if (layout == null || p == null) return

        val lineNum = layout.getLineForOffset(start)
        // Finds the last line.
        if (lineNum != layout.lineCount - 1) return

        // Only applies when the line has an ellipsis.
        if (layout.getEllipsisCount(lineNum) <= 0) return
        val left = layout.getLineLeft(lineNum, p)
        val width = layout.getEllipsisWidth(lineNum, p)
        val clipWidth = left + width
        if (clipWidth == 0f) return
        c!!.translate(clipWidth, 0f)
    }

    override fun getLeadingMargin(first: Boolean) = 0
}
