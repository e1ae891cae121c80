/*
 * Schedules a WorkManager chain that saves a local photo and thumbnail, runs transformation work
 * limited by the pixel cap from the user's image quality preference, then runs the update work.
 * Callers can keep the returned Operation or suspend on saveImageAndAwait.
 */
package app.gallery

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.concurrent.futures.await
import androidx.work.workDataOf
import com.ixtalia.preferences.UserPreferences
import lanridor.images.work.ImageWorkFactory
import uk.co.lanridor.common.workers.workmanager.images.SaveLocalImageWorker

class SaveImageScheduler(private val workManager: WorkManager, private val preferences: UserPreferences) {
    
    fun enqueueSaveImage(photoPath: String, thumbnailPath: String): Operation {
        val saveImageRequest = 
            OneTimeWorkRequestBuilder<SaveLocalImageWorker>().apply {
                // The tag lets other code query or cancel this save work.
                addTag("image_save_work")
                setInputData(workDataOf("photo_path" to photoPath, "thumbnail_path" to thumbnailPath))
            }.build()
        
        val maxPixels = preferences.getImageQuality().maxPixels
        val transformWorkRequests = ImageWorkFactory.createImageTransformationWork(maxPixels)
        val updateImageWorkRequest = ImageWorkFactory.createUpdateImageWork()
        
        // Each stage in the chain starts only after the previous one succeeds, so a failed save
        // stops the later stages.
        return workManager
            .beginWith(saveImageRequest)
            .then(transformWorkRequests)
            .then(updateImageWorkRequest)
            .enqueue()
    }
    
    suspend fun saveImageAndAwait(photoPath: String, thumbnailPath: String) {
        // Suspends only until the enqueue itself is reported, not until the workers finish.
        enqueueSaveImage(photoPath, thumbnailPath).result.await()
    }
}
