/*
 * Each method leaves the bitmap handling to implementations; onBitmap also receives a callback of
 * this same interface along with the scaled bitmap.
 */
package bitmap

import android.graphics.Bitmap

/** Hands out, scales and recycles bitmaps. */
interface BitmapCallback {
    fun onBitmap(scaled: Bitmap, callback: BitmapCallback)

    fun recycle(bitmap: Bitmap)

    fun allocateBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap
}
