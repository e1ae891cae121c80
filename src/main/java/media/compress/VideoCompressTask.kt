/*
 * Compresses one video from a list. It resolves the source path, creates a destination file in the
 * app's files directory and sets the shared Compressor.isRunning flag. It then runs a
 * VideoCompressStep on the IO dispatcher and reports the result through exactly one of
 * callbacks.repository, callbacks.callback or callbacks.onCompressionFailed.
 */
package media.compress

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import app.chat.ui.VideoCompressionHandler
import compressor.Compressor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File
import storage.VideoSource

/**
 * Compresses the video at [index] of [uris] and reports the outcome to [callbacks].
 */
class VideoCompressTask(private val appContext: Context, private val source: VideoSource,
                        private val configuration: Configuration, private val index: Int,
                        private val outputRef: Ref.ObjectRef<File?>, private val uris: List<Uri>,
                        private val callbacks: VideoCompressionHandler
) {

    suspend fun run(scope: CoroutineScope) {
        // The lookup is awaited at once, so run waits for the path. A null path makes
        // createOutputFile return null, and run then returns early without calling any callback.
        val name = scope.async { resolveSourcePath(appContext, uris, index) }.await()
        // index must be valid for both configuration.videoNames and uris, otherwise indexing
        // throws.
        val outputName = configuration.videoNames[index]
        val desFile = VideoFileHelper.createOutputFile(appContext, name, source, false, outputName) ?: return

        Compressor.isRunning = true

        val inputUri = uris[index]
        val newPath = desFile.path
        // Null when outputRef holds no file, in which case the step gets no separate output path.
        val outPath = outputRef.element?.path

        val result = withContext(Dispatchers.IO) {
            VideoCompressStep(index, appContext, inputUri, newPath, outPath, configuration, callbacks).run()
        }

        if (result.success) {
            // A second file is built from the compressed path, e.g. name "clip" gives
            // filesDir/clip.mp4. It is null only when result.path is null, which routes to
            // callbacks.callback().
            val targetPath = VideoFileHelper.createOutputFile(appContext, result.path,
                source, false, configuration.videoNames[index])?.path

            if (targetPath != null) {
                callbacks.repository(File(targetPath))
            } else {
                callbacks.callback()
            }
        } else {
            // A fixed message is used when the failure carries none.
            callbacks.onCompressionFailed(result.failureMessage?: "An error has occurred!")
        }

    }
}
