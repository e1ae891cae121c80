package uk.co.lanridor.common.workers.workmanager.images

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import injection.ComponentRegistry
import kotlinx.coroutines.coroutineScope
import app.gallery.mergeRemote
import androidx.work.workDataOf
import app.gallery.fromApi
import app.gallery.withPhotoPath
import app.gallery.withThumbnailPath
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.local.dao.ImageDAO

class UpdateLocalImageWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    private val imageDao: ImageDAO = ComponentRegistry.get(ImageDAO::class.java)
    private val images: Images = ComponentRegistry.get(Images::class.java)

    /**
     * Merges the posted image (remote_id, with its metadata from the backend) into the local row
     * that holds thumbnail_path; a missing input fails, a backend error asks for a retry.
     */
    override suspend fun doWork(): Result = coroutineScope {
        val remoteId = inputData.getLong("remote_id", 0L)
        val photoPath = inputData.getString("photo_path")
        val thumbnailPath = inputData.getString("thumbnail_path")
        if (remoteId <= 0L || photoPath == null || thumbnailPath == null) return@coroutineScope Result.failure()
        try {
            updateLocalImage(images.getImageInfo(remoteId).fromApi().withPhotoPath(photoPath).withThumbnailPath(thumbnailPath))
            Result.success(workDataOf("remote_id" to remoteId, "photo_path" to photoPath, "thumbnail_path" to thumbnailPath))
        } catch (e: Exception) {
            Result.retry()
        }
    }

    // Merges the image into its unsynced local copy; when that fails, the image is inserted instead.
    private suspend fun updateLocalImage(image: Image): Long = try {
        // The unsynced copy is looked up by thumbnailPath. Either caught exception from the lookup
        // or the merge falls through to insertIgnore, so it never leaves this method.
        val updatedImage = imageDao.loadUnsyncedLocalImage(image.thumbnailPath)!!.mergeRemote(image)
        // update's count is widened to Long so both branches return the same type.
        imageDao.update(updatedImage).toLong()
    } catch (e: IllegalArgumentException) {
        imageDao.insertIgnore(image)
    } catch (e: NullPointerException) {
        imageDao.insertIgnore(image)
    }

}
