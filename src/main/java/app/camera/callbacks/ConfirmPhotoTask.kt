package app.camera.callbacks

import app.ui3.ImageUtil
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The photo-taken screen's confirm, run in the view model's scope: the photo at photoPath is
 * prepared (resized, rotated) and rewritten; on success the image and its thumbnail are written
 * under files (".../images/" -> ".../thumbnails/" for the thumbnail), the gallery save is
 * scheduled and liveStateA gets the path; a photo that can't be read or written posts liveStateB.
 */
class ConfirmPhotoTask(
    private val viewModel: ScreenViewModel,
    photoPath: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") label: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The confirm hands on the photo's path without its leading "/": the path from the root, as on a device. */
    private val photoPath: String = File("/", photoPath).path

    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = ImageUtil.prepareBitmap(photoPath)
        if (bitmap != null && ImageUtil.saveBitmap(photoPath, bitmap) != null) {
            val imagePath = photoPath.replace("cache", "files")
            val thumbnailPath = imagePath.replace("/images/", "/thumbnails/")
            File(imagePath).parentFile?.mkdirs()
            File(thumbnailPath).parentFile?.mkdirs()
            ImageUtil.saveBitmap(imagePath, bitmap)
            ImageUtil.saveBitmap(thumbnailPath, bitmap)
            viewModel.settings.enqueueSaveImage(imagePath, thumbnailPath)
            viewModel.userSession.logButtonPress("camera_save_button", "Save Button in Camera")
            viewModel.liveStateA.postValue(photoPath)
        } else {
            viewModel.liveStateB.postValue(Unit)
        }
    }
}
