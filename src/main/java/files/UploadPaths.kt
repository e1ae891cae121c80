package files

import java.io.File

/** The file a send-message presenter uploads: the one at the picked path (its photo quality rides on the request). */
object UploadPaths {
    @JvmStatic
    fun fromPath(path: String, photoQuality: Int): File = File(path)
}
