/*
 * Produces WorkManager work requests for four image workers: fetching an image URL for a photo id,
 * transforming an image under a quality cap, saving an image locally and updating a local image.
 * Each method starts a builder for its worker class and adds a fixed name string to the builder's
 * y set. It may then attach validated input Data and the shared connectedConstraints to the
 * WorkSpec held in x, and it returns builder.h(). The two methods that take input also set LINEAR
 * backoff, the update work gets only the constraints, and the save work gets neither.
 */
package lanridor.images.work

import androidx.compose.runtime.t0_2
import androidx.work.impl.model.WorkSpec
import uk.co.lanridor.common.workers.workmanager.images.GetImageUrlWorker
import uk.co.lanridor.common.workers.workmanager.images.PostImageWorker
import uk.co.lanridor.common.workers.workmanager.images.SaveLocalImageWorker
import uk.co.lanridor.common.workers.workmanager.images.UpdateLocalImageWorker
import workdata.DataValidator
import workrequest.BackoffPolicy
import workrequest.ConstraintsSet
import workrequest.Data
import workrequest.NetworkType
import workrequest.WorkRequest

/**
 * Factory for creating image-related WorkManager work requests
 */
object ImageWorkFactory {

    /**
     * Common constraints for image processing: a connected network is required
     */
    val connectedConstraints: ConstraintsSet = ConstraintsSet(
        NetworkType.CONNECTED,
        false,
        false,
        false,
        false,
        -1L,
        -1L,
        LinkedHashSet<Any>().toSet()
    )

    /**
     * Create work to get image URL from photoId
     */
    fun createGetImageUrlWork(photoId: String): WorkRequest {
        val builder = t0_2(GetImageUrlWorker::class.java)
        (builder.y as MutableSet<String>).add("image_get_url_work")
        // The Data map holds a single photo_id entry, so the request carries nothing else for the
        // worker.
        val values = LinkedHashMap<String, Any?>()
        values["photo_id"] = photoId
        val inputData = Data(values)
        DataValidator.validate(inputData)
        (builder.x as WorkSpec).input = inputData
        (builder.x as WorkSpec).constraints = connectedConstraints
        // LINEAR is set only for the URL and transformation work, so the save and update requests
        // keep whatever backoff the builder starts with.
        builder.B(BackoffPolicy.LINEAR)
        return builder.h()
    }

    /**
     * Create work to transform the image, limited to the given maximum quality
     */
    fun createImageTransformationWork(maxImageQuality: Int): WorkRequest {
        val builder = t0_2(PostImageWorker::class.java)
        (builder.y as MutableSet<String>).add("image_transformation_work")
        val values = LinkedHashMap<String, Any?>()
        values["max_image_quality"] = maxImageQuality
        val inputData = Data(values)
        DataValidator.validate(inputData)
        (builder.x as WorkSpec).input = inputData
        (builder.x as WorkSpec).constraints = connectedConstraints
        builder.B(BackoffPolicy.LINEAR)
        return builder.h()
    }

    /**
     * Create work to save image locally
     */
    fun createSaveImageWork(): WorkRequest {
        // No input, constraints or backoff are set here, so unlike the other three requests this
        // one carries no network requirement from connectedConstraints.
        val builder = t0_2(SaveLocalImageWorker::class.java)
        (builder.y as MutableSet<String>).add("image_save_work")
        return builder.h()
    }

    /**
     * Create work to update the local image
     */
    fun createUpdateImageWork(): WorkRequest {
        val builder = t0_2(UpdateLocalImageWorker::class.java)
        (builder.y as MutableSet<String>).add("image_update_work")
        (builder.x as WorkSpec).constraints = connectedConstraints
        return builder.h()
    }
}
