package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes the image file at this path, subsampled by powers of two until its longer side is at
 * most maxSize pixels; null when the file can't be decoded.
 */
fun String.decodeScaledImage(maxSize: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(this, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    var sampleSize = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > maxSize) {
        sampleSize *= 2
    }
    return BitmapFactory.decodeFile(this, BitmapFactory.Options().apply { inSampleSize = sampleSize })
}
