/*
 * Lets the user draw freehand strokes over an image and export the result as a JPEG. setBitmap or
 * initialize supplies the image, and onSizeChanged fits it into the view, painting it onto
 * paintBitmap through paintCanvas, clipped to drawingRect. Touches add FingerPath entries to
 * fingerPaths. onDraw paints every entry onto that same bitmap before showing it, so strokes build
 * up on the bitmap and undo must rebuild it from the image. A DirtyChangeListener is switched on
 * when strokes appear and off when undo removes the last one.
 */
package uk.co.lanridor.screen.common.paint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.createBitmap
import drawing.DirtyChangeListener
import drawing.FingerPath
import drawing.SmoothPath
import log.logDebug
import logging.Logger2
import uk.co.lanridor.R
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs
import kotlin.math.min

open class EditPaintView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint()
    /**
     * Holds the fitted image plus strokes; it is created anew on each onSizeChanged call, which
     * wipes any strokes drawn on it earlier.
     */
    private lateinit var paintBitmap: Bitmap
    private lateinit var paintCanvas: Canvas
    /**
     * Kept unscaled; onSizeChanged draws it into drawingRect each time the bitmap is rebuilt.
     */
    private var originalBitmap: Bitmap? = null

    /**
     * Strokes in the order drawn, each with its own colour and width; undo removes the last entry.
     */
    private val fingerPaths = ArrayList<FingerPath>()

    /**
     * Area the fitted image fills; it stays null until an image has been fitted, and export then
     * keeps the whole bitmap.
     */
    private var drawingRect: Rect? = null
    /**
     * Margins around the fitted image; topOffset also bounds the band where touches are accepted.
     */
    private var topOffset: Int = 0
    private var leftOffset: Int = 0
    private var dirtyChangeListener: DirtyChangeListener? = null

    private val warmPinkColor = context.getColor(R.color.warm_pink)
    private val darkGreyColor = context.getColor(R.color.dark_grey)
    private val transparentColor = context.getColor(R.color.transparent)

    /**
     * 4 dp in pixels, for example 8 px at density 2; mask strokes use 16 dp, 32 px there.
     */
    private val minStrokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics
    )

    private val maskSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
    )

    private var currentColor = warmPinkColor
    private var currentStrokeWidth = minStrokeWidth
    private var currentPath: SmoothPath = SmoothPath()

    private var scale = 0f
    private var lastX = 0f
    private var lastY = 0f

    init {
        paint.apply {
            isAntiAlias = true
            isDither = true
            color = warmPinkColor
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            xfermode = null
            alpha = 0xff
        }
    }

    /**
     * The shared paint is set to each stroke's colour and width in turn, so the last stroke's
     * values stay on it afterwards.
     */
    private fun drawFingerPaths(paintCanvas: Canvas) {
        fingerPaths.forEach { (color, strokeWidth, path) ->
            paint.apply {
                this.color = color
                this.strokeWidth = strokeWidth
            }
            paintCanvas.drawPath(path, paint)
        }
    }

    fun getPaintElements(): PaintElements {
        // Passes the live list, not a copy, so later strokes and undo also change the returned
        // value.
        return PaintElements(
            fingerPaths = fingerPaths
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Strokes go onto paintBitmap, not the view canvas, so each frame repaints them over their
        // own earlier pixels, and they stay there until the bitmap is rebuilt.
        drawFingerPaths(paintCanvas)
        canvas.drawBitmap(paintBitmap, 0f, 0f, null)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        Logger2.debug(TAG, "onSizeChanged: w/h $w/$h")
        val diagonal = min(w, h).toFloat()

        Logger2.debug(
            TAG,
            "Paint/Mask: ${minStrokeWidth / diagonal}/${maskSize / diagonal}"
        )

        // creating paint's canvas and drawing rect

        paintBitmap = createBitmap(w, h)
        paintCanvas = Canvas(paintBitmap)
        paintCanvas.drawColor(transparentColor)

        val bitmap = originalBitmap
        // Without an image the bitmap stays empty, and drawingRect and the offsets keep their old
        // values.
        if (bitmap == null) {
            Logger2.warning(TAG, "onSizeChanged: paint view not initialized")
            return
        }

        // drawingRect and original bitmap need to be fit (centered/fitCenter) into the size of the
        // EditPaintView

        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val actualWidth = width
        val actualHeight = height
        val widthRatio = actualWidth.toFloat() / bitmapWidth
        val heightRatio = actualHeight.toFloat() / bitmapHeight
        // Fit-centre keeps the whole image visible. For a 1080x1920 view and a 2000x1000 image the
        // ratios are 0.54 and 1.92, giving a scale of 0.54, a 1080x540 image, left 0 and top
        // (1920-540)/2 = 690.
        scale = min(widthRatio, heightRatio)

        val scaledWidth = (bitmapWidth * scale).toInt()
        val scaledHeight = (bitmapHeight * scale).toInt()

        leftOffset =
            (actualWidth - scaledWidth) / 2
        topOffset =
            (actualHeight - scaledHeight) / 2

        logDebug(
            TAG,
            "computeDrawingRect: left/top, right/bottom ${leftOffset}/${topOffset}, ${scaledWidth}/${scaledHeight}"
        )
        drawingRect = Rect(
            leftOffset,
            topOffset,
            leftOffset + scaledWidth,
            topOffset + scaledHeight
        )

        paintCanvas.apply {
            // The clip stays on paintCanvas, so strokes drawn later cannot spill onto the margins.
            clipRect(drawingRect!!)
            drawBitmap(bitmap, null, drawingRect!!, null)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val currentX = event.x
        val currentY = event.y

        // Only the vertical band is checked; an x outside the image is still accepted, and the
        // clip hides it. Events outside the band are consumed without extending the path.
        if (currentY < topOffset || currentY > (height - topOffset)) {
            // A gesture that starts here gets a detached path, so its moves draw nothing.
            if (event.action == MotionEvent.ACTION_DOWN) currentPath = SmoothPath()
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The FingerPath takes the colour and width of this moment, so a mode change only
                // affects strokes started later.
                currentPath = SmoothPath()
                fingerPaths.add(
                    FingerPath(
                        currentColor, currentStrokeWidth, currentPath
                    )
                )

                currentPath.moveTo(currentX, currentY)
                lastX = currentX
                lastY = currentY
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(currentX - lastX)
                val dy = abs(currentY - lastY)

                // Moves under 4 px on both axes leave lastX and lastY unchanged, so small moves
                // add up until one passes the limit.
                if (dx >= 4 || dy >= 4) {
                    // The last point is the control and the midpoint is the end: moving from
                    // (100,100) to (110,104) adds quadTo(100,100,105,102).
                    currentPath.quadTo(lastX, lastY, (currentX + lastX) / 2, (currentY + lastY) / 2)
                    lastX = currentX
                    lastY = currentY
                }
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Closes the gap from the last midpoint to the last accepted point; the lift
                // position itself is never added.
                currentPath.apply { lineTo(lastX, lastY) }
                // Only the stroke that brings the list to size one turns undo/done on.
                if (fingerPaths.size == 1) {
                    dirtyChangeListener?.setUndoDoneEnabled(true)
                }

                invalidate()
            }
        }

        return true
    }

    fun setOnDirtyChangeListener(listener: DirtyChangeListener) {
        dirtyChangeListener = listener
        // A listener attached after strokes exist learns at once that there is something to undo.
        if (fingerPaths.isNotEmpty()) dirtyChangeListener?.setUndoDoneEnabled(true)
    }

    fun setPaintElements(paintElements: PaintElements) {
        fingerPaths.clear()
        fingerPaths.addAll(paintElements.fingerPaths)
        dirtyChangeListener?.setUndoDoneEnabled(true)
    }

    fun setBitmap(bitmap: Bitmap) {
        logDebug(TAG, "setBitmap: original bitmap width/height: ${bitmap.width}/${bitmap.height}")
        // Only stores the image; it is fitted on the next onSizeChanged call, which initialize
        // triggers.
        originalBitmap = bitmap
    }

    /** Loads the image to paint on; a view already laid out is fitted to it again at once. */
    fun initialize(file: File) {
        // A file that cannot be decoded leaves the view unchanged.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        setBitmap(bitmap)
        if (width > 0 && height > 0) {
            onSizeChanged(width, height, width, height)
            invalidate()
        } else {
            // Before sizing, the layout pass calls onSizeChanged, and that fits the image.
            requestLayout()
        }
    }

    /** Removes the last stroke: the image is drawn again under the strokes that are left. */
    fun undo() {
        if (fingerPaths.isEmpty()) return
        fingerPaths.removeAt(fingerPaths.size - 1)
        // Rebuilding wipes every stroke from the bitmap, and onDraw then repaints the remaining
        // ones; the rebuild is skipped before layout.
        if (width > 0 && height > 0) onSizeChanged(width, height, width, height)
        if (fingerPaths.isEmpty()) dirtyChangeListener?.setUndoDoneEnabled(false)
        invalidate()
    }

    /** The mask covers with wide dark grey strokes; paint draws thin warm pink ones. */
    fun setMaskModeEnabled(enabled: Boolean) {
        // Read at the next ACTION_DOWN, so a stroke in progress keeps its colour and width.
        currentColor = if (enabled) darkGreyColor else warmPinkColor
        currentStrokeWidth = if (enabled) maskSize else minStrokeWidth
    }

    /** Writes the image with its strokes (the fitted image area) to a JPEG file in the cache. */
    fun exportPaintImage(): File {
        // Puts every stroke on the bitmap even if no onDraw has run since it was added.
        drawFingerPaths(paintCanvas)
        val rect = drawingRect ?: Rect(0, 0, paintBitmap.width, paintBitmap.height)
        val image = Bitmap.createBitmap(paintBitmap, rect.left, rect.top, rect.width(), rect.height())
        val file = File(context.cacheDir, "edited_image_${System.currentTimeMillis()}.jpg")
        // use closes the stream even when compress throws; the caller owns the returned cache
        // file.
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    companion object {
        private const val TAG = "EditPaintView"
    }
}
