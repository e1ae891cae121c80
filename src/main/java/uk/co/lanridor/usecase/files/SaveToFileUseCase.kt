/*
 * Streams a network response body into a file named by the caller under the app cache's files
 * subdirectory and returns that file. execute builds the path and hands the copy to writeToFile.
 */
package uk.co.lanridor.usecase.files

import android.content.Context
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveToFileUseCase(private val context: Context) {

    @Throws(IOException::class)
    fun execute(body: ResponseBody, fileName: String): File {
        val fileDirectory = File(context.cacheDir , FILES_DIRECTORY)
        val file = File(fileDirectory, fileName)

        writeToFile(body, file)
        return file
    }

    @Throws(IOException::class)
    private fun writeToFile(body: ResponseBody, file: File) {
        // The files directory, and any subdirectories that a fileName containing slashes implies,
        // must exist before FileOutputStream opens the file.
        file.parentFile?.mkdirs()
        // Both streams close even when the copy throws, and any IOException reaches execute's
        // caller. An existing file of the same name is overwritten.
        body.byteStream().use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }

    companion object {
        private const val FILES_DIRECTORY = "files"
    }

}
