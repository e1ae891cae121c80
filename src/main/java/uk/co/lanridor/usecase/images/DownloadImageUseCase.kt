/*
 * Downloads an image by id and saves it as image_editor.jpg in the given directory, emitting that
 * path. build fetches the body through images.get. writeResponseBodyToDisk copies the body in
 * 4096-byte chunks and reports success as a boolean, which build turns into either the path or an
 * IOException error.
 */
package uk.co.lanridor.usecase.images

import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import timber.log.Timber
import uk.co.lanridor.data.model.usecase.images.DownloadImageParams
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.usecase.BaseSessionSingleUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase

open class DownloadImageUseCase(ksuc: KeepSessionUseCase, private val images: Images) :
    BaseSessionSingleUseCase<DownloadImageParams, String>(ksuc) {
    override fun build(params: DownloadImageParams): Single<String> {
        // The file name is fixed, so each download into the same directory overwrites the last
        // one. For example, fileDir "/x" gives "/x/image_editor.jpg".
        val filePath = params.fileDir + File.separator + "image_editor.jpg"

        Timber.tag(TAG).i("run: ${params.imageId}, $filePath")

        // The path goes downstream only after the write finishes. A failed write fails the
        // Single with an IOException.
        return images.get(params.imageId)
            .flatMap { responseBody ->
                val writtenToDisk = writeResponseBodyToDisk(responseBody, filePath)
                Timber.tag(TAG).i("run: writtenToDisk: $writtenToDisk")
                if (writtenToDisk) Single.just(filePath)
                else Single.error(IOException("Image not written to $filePath"))
            }
    }

    private fun writeResponseBodyToDisk(body: ResponseBody, fileName: String): Boolean {
        try {
            val futureStudioIconFile = File(fileName)

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val fileReader = ByteArray(4096)

                // contentLength is -1 when the length is unknown, so the progress log can read "n
                // of -1".
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                outputStream = FileOutputStream(futureStudioIconFile)

                while (true) {
                    // Each read returns up to 4096 bytes, or -1 at end of stream. Only the count
                    // actually read is written, so a short final chunk adds no extra bytes.
                    val read = inputStream!!.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)

                    fileSizeDownloaded += read.toLong()

                    Timber.tag(TAG).d("writeResponseBodyToDisk: file download: $fileSizeDownloaded of $fileSize")
                }

                outputStream.flush()

                return true
            } catch (e: IOException) {
                return false
            } finally {
                // These closes run after the return value is chosen. If either close throws
                // IOException, the outer catch replaces a pending true with false.
                inputStream?.close()

                outputStream?.close()
            }
        } catch (e: IOException) {
            return false
        }

    }

    companion object {
        private const val TAG = "DownloadImageUseCase"
    }
}
