package uploadfiles

import files.UploadPaths
import java.io.File

/** The direct-chat presenter's name for the upload file of a picked path (UploadPaths.fromPath). */
object UploadFiles {
    @JvmStatic
    fun of(path: String, photoQuality: Int): File = UploadPaths.fromPath(path, photoQuality)
}
