package rf

import android.graphics.Bitmap
import app.ui3.ImageUtil
import java.io.File

/** Writes bitmaps over image files (as JPEG, like every saved image). */
object BitmapFiles {

    /** Null when the file could not be written. */
    @JvmStatic
    fun writeBitmap(file: File, bitmap: Bitmap): File? = ImageUtil.saveBitmap(file.path, bitmap)

    /** A second copy of the same bitmap, at another path. */
    @JvmStatic
    fun writeBitmapCopy(file: File, bitmap: Bitmap): File? = ImageUtil.saveBitmap(file.path, bitmap)
}
