/*
 * Sends rectangle, arc, path and image draws to the canvas held in drawParams. It reuses one
 * cached fill paint and one cached stroke paint instead of building a paint for each draw. Each
 * draw gets the paint for its style from getPaintFor. Then configureStyledPaint (brush or image
 * draws) or configurePaint (solid colours) rewrites only the properties that differ from what the
 * paint already holds. Both paths change the same shared objects, so a returned paint is valid
 * only until the next configure call on this scope.
 */
package drawing

import android.graphics.Paint
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope.DrawParams
import graphics.Brush
import graphics.Color
import graphics.ColorFilter
import graphics.ImageBitmap
import graphics.Path
import layout.LayoutDirection
import paint.PaintWrapper
import scope.ItemScope

class PaintDrawScope : DrawContext {

    @JvmField
    var cachedFillPaint: PaintWrapper? = null

    /**
     * Created lazily on the first Stroke draw and then reused. Each getPaintFor call rewrites its
     * width, cap, miter and join from the Stroke passed in.
     */
    @JvmField
    var cachedStrokePaint: PaintWrapper? = null

    @JvmField
    val drawParams: DrawParams = DrawParams()

    override val itemScope: ItemScope = ItemScope(this)

    override val density: Float
        get() = drawParams.density.density

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    override val fontScale: Float
        get() = drawParams.density.fontScale

    override fun drawImage(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstSize: Long,
        alpha: Float,
        colorFilter: ColorFilter?,
        imageComposePowersave: Int
    ) {
        val canvas = drawParams.canvas
        // Images use the fill paint with no brush, so the null-brush branch sets the colour to
        // black and applies the alpha. The image's int flag is passed on as the bitmap-filter
        // setting.
        val paint = configureStyledPaint(
            brush = null,
            style = FillStyle.fill,
            alpha = alpha,
            colorFilter = colorFilter,
            blendMode = 3,
            drawAntiAlias = imageComposePowersave
        )
        canvas.drawImage(image, srcOffset, srcSize, dstSize, paint)
    }

    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        style: DrawStyle,
        blendMode: Int
    ) {
        // Packed values hold x in the high 32 bits and y in the low 32 bits
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xFFFFFFFFL).toInt())
        // size packs width and height the same way as topLeft, so right and bottom are the origin
        // plus the extent. For example, topLeft (10, 20) with size (30, 40) gives the rectangle
        // 10, 20, 40, 60.
        val right = left + Float.fromBits((size shr 32).toInt())
        val bottom = top + Float.fromBits((size and 0xFFFFFFFFL).toInt())
        drawParams.canvas.drawRect(
            left, top, right, bottom,
            configurePaint(this, color, style, blendMode)
        )
    }

    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        style: DrawStyle
    ) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xFFFFFFFFL).toInt())
        val right = left + Float.fromBits((size shr 32).toInt())
        val bottom = top + Float.fromBits((size and 0xFFFFFFFFL).toInt())
        // Unlike drawRect, the blend mode is not a parameter here and is fixed at 3 for every arc.
        drawParams.canvas.drawArc(
            left, top, right, bottom,
            startAngle, sweepAngle,
            configurePaint(this, color, style, 3)
        )
    }

    override fun drawPath(
        path: Path,
        brush: Brush?,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int
    ) {
        val paint = configureStyledPaint(
            brush = brush,
            style = style,
            alpha = alpha,
            colorFilter = null,
            blendMode = blendMode,
            drawAntiAlias = 1
        )
        drawParams.canvas.drawPath(path, paint)
    }

    /**
     * Returns the cached paint for the style and creates it on first use. FillStyle.fill gives the
     * style-0 paint, and any Stroke gives the style-1 paint with its geometry synced to that
     * Stroke. Any other DrawStyle throws NoWhenBranchMatchedException.
     */
    fun getPaintFor(style: DrawStyle): PaintWrapper {
        if (style == FillStyle.fill) {
            var fill = cachedFillPaint
            if (fill == null) {
                fill = Brush.createPaint()
                fill.setStyle(0)
                cachedFillPaint = fill
            }
            return fill
        }
        if (style !is Stroke) {
            throw NoWhenBranchMatchedException()
        }
        var paint = cachedStrokePaint
        if (paint == null) {
            paint = Brush.createPaint()
            paint.setStyle(1)
            cachedStrokePaint = paint
        }
        val awt = paint.paint as Paint
        if (awt.strokeWidth != style.width) awt.strokeWidth = style.width

        // Cap codes: 0 butt, 1 round, 2 square
        val currentCap = when (awt.strokeCap) {
            Paint.Cap.ROUND -> 1
            Paint.Cap.SQUARE -> 2
            else -> 0
        }
        // The platform cap is first mapped to the same codes so it can be compared with style.cap.
        // Each attribute is written only when it differs, and any code other than 1 or 2 becomes
        // BUTT.
        if (currentCap != style.cap) awt.strokeCap = when (style.cap) {
            1 -> Paint.Cap.ROUND
            2 -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }

        if (awt.strokeMiter != style.miter) awt.strokeMiter = style.miter

        // Join codes: 0 miter, 1 round, 2 bevel
        val currentJoin = when (awt.strokeJoin) {
            Paint.Join.ROUND -> 1
            Paint.Join.BEVEL -> 2
            else -> 0
        }
        if (currentJoin != style.join) awt.strokeJoin = when (style.join) {
            1 -> Paint.Join.ROUND
            2 -> Paint.Join.BEVEL
            0 -> Paint.Join.MITER
            else -> Paint.Join.MITER
        }
        return paint
    }

    /**
     * Used for brush and image draws. A brush writes itself into the wrapper through applyTo,
     * while a null brush means solid black at the requested alpha. After that, the colour filter,
     * blend mode and bitmap filtering are synced in both cases.
     */
    fun configureStyledPaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
        drawAntiAlias: Int
    ): PaintWrapper {
        val wrapper = getPaintFor(style)
        val awt = wrapper.paint as Paint

        if (brush != null) {
            brush.applyTo(alpha, size, wrapper)
        } else {
            if (wrapper.shader != null) {
                wrapper.shader = null
                awt.setShader(null)
            }
            if (!Color.equalsValue(Brush.colorOf(awt.color), Color.Black)) {
                wrapper.setColor(Color.Black)
            }
            // Platform alpha is an integer from 0 to 255, so it is scaled to a fraction before
            // comparing. A stored 128 gives about 0.502, which differs from 0.5 and so triggers
            // setAlpha.
            val currentAlpha = awt.alpha / 255.0f
            if (currentAlpha != alpha) {
                wrapper.setAlpha(alpha)
            }
        }

        if (wrapper.colorFilter != colorFilter) {
            wrapper.setColorFilter(colorFilter)
        }
        if (wrapper.blendMode != blendMode) {
            wrapper.setBlendMode(blendMode)
        }
        // drawAntiAlias is an int flag: zero turns bitmap filtering off and any other value turns
        // it on. The platform boolean is converted to 0 or 1 for the comparison.
        val willFilter = if (awt.isFilterBitmap) 1 else 0
        if (willFilter != drawAntiAlias) {
            awt.isFilterBitmap = drawAntiAlias != 0
        }
        return wrapper
    }

    companion object {
        /**
         * Sets up a solid colour for drawRect and drawArc. It sets the colour and removes any
         * shader or colour filter left on the shared paint by configureStyledPaint. It also syncs
         * the blend mode and always turns bitmap filtering on.
         */
        @JvmStatic
        fun configurePaint(
            scope: PaintDrawScope,
            color: Long,
            style: DrawStyle,
            blendMode: Int
        ): PaintWrapper {
            val wrapper = scope.getPaintFor(style)
            val awt = wrapper.paint as Paint
            if (!Color.equalsValue(Brush.colorOf(awt.color), color)) {
                wrapper.setColor(color)
            }
            if (wrapper.shader != null) {
                wrapper.shader = null
                awt.setShader(null)
            }
            if (wrapper.colorFilter != null) {
                wrapper.setColorFilter(null)
            }
            if (wrapper.blendMode != blendMode) {
                wrapper.setBlendMode(blendMode)
            }
            if (!awt.isFilterBitmap) {
                awt.isFilterBitmap = true
            }
            return wrapper
        }
    }
}
