package uk.co.lanridor.common.workers.workmanager.images

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import injection.ComponentRegistry
import kotlinx.coroutines.coroutineScope
import androidx.work.workDataOf
import app.gallery.ImageFileHelper
import app.ui3.ImageUtil
import java.io.File
import uk.co.lanridor.data.source.backend.images.Images

class GetImageUrlWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    /**
     * Resolved from ComponentRegistry at construction, so the registry must already hold an Images
     * instance before this worker is created.
     */
    private val images: Images = ComponentRegistry.get(Images::class.java)

    /**
     * Downloads the chat image photo_id and its thumbnail into the gallery's folders (images/ and
     * thumbnails/ under the app's files) and hands on both paths; a missing id fails, a download
     * error asks for a retry.
     */
    override suspend fun doWork(): Result = coroutineScope {
        val photoId = inputData.getString("photo_id") ?: return@coroutineScope Result.failure()
        try {
            val fileName = ImageUtil.createTimestampedFileName()
            val photoPath = ImageFileHelper.path(context.filesDir.absolutePath, fileName)
            val thumbnailPath = ImageFileHelper.thumbnailPath(context.filesDir.absolutePath, fileName)
            for ((path, thumbnail) in listOf(photoPath to false, thumbnailPath to true)) {
                File(path).parentFile?.mkdirs()
                images.getImgUrl(photoId, thumbnail).byteStream().use { input -> File(path).outputStream().use { input.copyTo(it) } }
            }
            Result.success(workDataOf("photo_path" to photoPath, "thumbnail_path" to thumbnailPath))
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
