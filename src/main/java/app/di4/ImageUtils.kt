package app.di4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object ImageUtils {

    /**
     * Scales the saved image down so its longer side is at most [maxSize] pixels and rewrites it
     * as a JPEG in place; a smaller image is left as it is. Returns the file.
     */
    @JvmStatic
    fun process(file: File, maxSize: Int): File {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= maxSize || maxSize <= 0) return file
        val scale = maxSize.toFloat() / longer
        val scaled = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true
        )
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
