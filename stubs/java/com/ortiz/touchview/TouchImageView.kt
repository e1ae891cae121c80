// Stand-in for the TouchImageView library (com.ortiz.touchview), which Maven Central does not serve:
// an ImageView that the user can pinch-zoom, up to maxZoom times the fitted size.
package com.ortiz.touchview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var maxZoom: Float = 3f

    var currentZoom: Float = 1f
        private set

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val zoom = (currentZoom * detector.scaleFactor).coerceIn(1f, maxZoom)
            val factor = zoom / currentZoom
            currentZoom = zoom
            scaleType = ScaleType.MATRIX
            imageMatrix = Matrix(imageMatrix).apply { postScale(factor, factor, detector.focusX, detector.focusY) }
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }
}
