package media.compress

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import storage.VideoSource

/**
 * Creates the files that compressed videos are written to.
 */
object VideoFileHelper: CoroutineScope by MainScope() {

    var job: Job? = null

    /**
     * Returns null only when sourcePath is null. Otherwise the file name comes from name, not from
     * sourcePath.
     */
    fun createOutputFile(context: Context, sourcePath: String?, source: VideoSource,
                         isTemp: Boolean?, name: String
    ): File? {
        return if (sourcePath != null) {
            val path = File(sourcePath)
            // A null isTemp is treated as false. For example, name "clip" with isTemp true gives
            // "clip_temp.mp4".
            val temp = if (isTemp == true) "${name}_temp" else name
            // The suffix check has no dot, so "clip" becomes "clip.mp4" while "clip.mp4" stays as
            // it is.
            val fileName = if (!temp.endsWith("mp4")) {
                "$temp.mp4"
            } else {
                temp
            } // if file doesn't have .mp4 extension, add it

            val directory = File("${context.filesDir}/$fileName")

            val exists = directory.exists()
            if (!exists) {
                // if the file does not exist yet, create its parent directory
                directory.parentFile?.mkdirs()
            }

            //create your custom file
            val newFile = File(context.filesDir, fileName)


            // The file is only named here, not created on disk. The caller writes to it.
            return newFile
        } else {
            null
        }
    }

}
