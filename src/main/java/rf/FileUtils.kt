package rf

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object FileUtils {

    /** Where avatars are saved; each avatar upload sets it to its own directory. */
    @JvmStatic
    var avatarsPath: String = ""

    /** Writes the bitmap to [file] as a JPEG and returns the file. */
    @JvmStatic
    fun save(file: File, bitmap: Bitmap): File {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }
}
