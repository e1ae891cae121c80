/*
 * Uploads one local photo to the backend as a multipart request, then forwards the returned remote
 * id together with the photo and thumbnail paths under the same keys, so a following step can link
 * the remote record to the local files.
 */
package uk.co.lanridor.common.workers.workmanager.images

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import injection.ComponentRegistry
import kotlinx.coroutines.coroutineScope
import androidx.work.workDataOf
import app.di4.ImageUtils
import java.io.File
import multipart.MultipartParts
import network.MediaTypes
import network.RequestBodies
import upload.FileRequestBody
import uk.co.lanridor.data.model.usecase.images.ImageCreationParams
import uk.co.lanridor.data.source.backend.images.Images

class PostImageWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    private val images: Images = ComponentRegistry.get(Images::class.java)

    /**
     * Scales the photo down to max_image_quality (2000 when missing), posts it with its title and
     * patient id, and hands on the remote id and both paths; any error asks for a retry.
     */
    override suspend fun doWork(): Result = coroutineScope {
        try {
            // A missing photo_path throws here and is caught below, so that case ends in a retry.
            val photoPath = inputData.getString("photo_path")!!
            // Not required; a null thumbnail path is passed on unchanged.
            val thumbnailPath = inputData.getString("thumbnail_path")
            val maxQuality = inputData.getInt("max_image_quality", 2000)
            // Takes the text after the last slash, or the whole path when there is none:
            // "a/b/c.jpg" gives "c.jpg", which serves as both the part's file name and the title.
            val fileName = photoPath.substringAfterLast('/', photoPath)
            val patientId = RequestBodies.create(ImageCreationParams(photoPath).patientId.toString(), MediaTypes.defaultType)
            val file = ImageUtils.process(File(photoPath), maxQuality)
            val part = MultipartParts.create("image", fileName, FileRequestBody(MediaTypes.defaultType, file, 1))
            val image = images.postImage(part, RequestBodies.create(fileName, MediaTypes.defaultType), patientId)
            Result.success(workDataOf("remote_id" to image.id, "photo_path" to photoPath, "thumbnail_path" to thumbnailPath))
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
