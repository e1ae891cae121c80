/*
 * Wraps a single compressVideo call so that it runs on the IO dispatcher, passing the video's
 * index, source uri, input path, optional output path and configuration, with the callbacks handed
 * over inside a DispatchHolder.
 */
package media.compress

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import app.chat.ui.VideoCompressionHandler
import app.dispatch7.DispatchHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Compresses a single video on the IO dispatcher.
 */
class VideoCompressStep(private val index: Int, private val context: Context,
                        private val uri: Uri, private val path: String, private val outputPath: String?,
                        private val configuration: Configuration, private val callbacks: VideoCompressionHandler
) {
    /**
     * The result is whatever compressVideo returns; VideoCompressTask reads its success, path and
     * failureMessage.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        compressVideo(context, uri, index, configuration, path, outputPath, DispatchHolder(20, callbacks))
    }
}
