package bitmaps

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * A copy of this bitmap turned clockwise by the given degrees.
 */
fun Bitmap.rotateBitmap(degrees: Float): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)
