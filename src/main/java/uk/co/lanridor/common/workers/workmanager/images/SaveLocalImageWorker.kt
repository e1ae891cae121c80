/*
 * Writes a photo and its thumbnail as a new local image row, then forwards both paths unchanged
 * under the same keys for the next step.
 */
package uk.co.lanridor.common.workers.workmanager.images

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import injection.ComponentRegistry
import kotlinx.coroutines.coroutineScope
import androidx.work.workDataOf
import app.gallery.withPhotoPath
import app.gallery.withThumbnailPath
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.source.local.dao.ImageDAO

class SaveLocalImageWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params)  {
    private val imageDao: ImageDAO = ComponentRegistry.get(ImageDAO::class.java)

    /**
     * Stores the image at photo_path and thumbnail_path as a new local row and hands both paths on;
     * a missing path fails.
     */
    override suspend fun doWork(): Result = coroutineScope {
        try {
            val photoPath = inputData.getString("photo_path")
            val thumbnailPath = inputData.getString("thumbnail_path")
            // Both paths are needed; throwing sends this case to the catch, so it fails rather
            // than retries.
            if (photoPath == null || thumbnailPath == null) {
                throw NullPointerException()
            }
            // Only the two paths are set on a fresh Image before it is inserted.
            imageDao.insert(Image().withPhotoPath(photoPath).withThumbnailPath(thumbnailPath))
            Result.success(workDataOf("photo_path" to photoPath, "thumbnail_path" to thumbnailPath))
        } catch (e: Exception) {
            // Any error, including one from the insert, ends the work as failed with no retry.
            Result.failure()
        }
    }

}
