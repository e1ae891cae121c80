package app.gallery

import android.graphics.Bitmap
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Where the gallery keeps its files under the app's root folder (images/ and thumbnails/), and
 * how it writes a bitmap there as JPEG.
 */
object ImageFileHelper {
    private const val TAG = "ImageFileHelper"
    private const val QUALITY = 90

    fun path(rootPath: String, fileName: String): String = "$rootPath/images/$fileName"

    fun thumbnailPath(rootPath: String, fileName: String): String = "$rootPath/thumbnails/$fileName"

    /** The image viewer's names for path, thumbnailPath and saveBitmap. */
    fun fullImageFile(rootPath: String, fileName: String): String = path(rootPath, fileName)
    fun thumbnailFile(rootPath: String, fileName: String): String = thumbnailPath(rootPath, fileName)
    fun saveFullBitmap(path: String, bitmap: Bitmap): String = saveBitmap(path, bitmap)

    /** Writes bitmap to path; returns path, or "" when it could not be written. */
    fun saveBitmap(path: String, bitmap: Bitmap): String = if (write(path, bitmap)) path else ""

    /** Writes the thumbnail to path; returns path, or null when it could not be written. */
    fun saveThumbnailBitmap(path: String, bitmap: Bitmap): String? = if (write(path, bitmap)) path else null

    private fun write(path: String, bitmap: Bitmap): Boolean = try {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
    } catch (e: IOException) {
        Log.e(TAG, "Could not write $path", e)
        false
    }
}
