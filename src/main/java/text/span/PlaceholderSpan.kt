/*
 * Replacement span that takes up its measured width but draws nothing. getSize must run first: it
 * copies the paint's font metrics, sets the width and baseline, and marks the span as laid out,
 * while baselineValue only logs a warning when it is read earlier.
 */
package text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.log.Diagnostics
import kotlin.math.ceil

/**
 * @see ReplacementSpan
 *
 * This span is used as a placeholder during text formatting; it reserves space and draws nothing.
 */

class PlaceholderSpan : ReplacementSpan() {

    private var width: Int = 0
    private var baseline: Int = 0
    private var laidOut: Boolean = false
    lateinit var fontMetrics: Paint.FontMetricsInt

    /**
     * Before layout this still returns the stored baseline, which is 0 at that point.
     */
    val baselineValue: Int get() {
        if (!laidOut) Diagnostics.warn("PlaceholderSpan is not laid out yet.")
        return baseline
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        laidOut = true
        val avatarDrawableSize = 0f
        paint.textSize
        fontMetrics = paint.fontMetricsInt

        if (fontMetrics.descent <= fontMetrics.ascent) {
            Diagnostics.fail("Invalid fontMetrics: line height can not be negative.")
        }
        // Both values come from the fixed 0f size, so ceil gives 0 and the span reports zero
        // width.
        width = ceil(avatarDrawableSize).toInt()
        baseline = ceil(avatarDrawableSize).toInt()
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // With baseline 0 this caps ascent at 0; for example, an ascent of 3 becomes 0.
            if (fm.ascent > -baseline) {
                fm.ascent = -baseline
            }
            // Top and bottom are widened so they still enclose the descent and the ascent, which
            // may have been clamped.
            fm.top = kotlin.math.min(fontMetrics.top, fm.ascent)
            fm.bottom = kotlin.math.max(fontMetrics.bottom, fm.descent)
        }

        if (!laidOut) {
            Diagnostics.warn("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

}
