/*
 * Makes sure an image has a local photo before it is shown. An image that already has a path is
 * published at once. Otherwise loadPhoto downloads it, the path is stored, and the updated copy
 * goes to currentImage and imageLive. Every exit sets HideLoading, and run must be called on the
 * main thread.
 */
package app.gallery

import kotlinx.coroutines.withContext
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.model.states.GalleryState

class PhotoPathUpdateJob(
    private val viewModel: GalleryViewModel,
    private val image: Image
) {

    suspend fun run() {
        if (image.photoPath.isNotEmpty()) {
            viewModel.currentImage = image
            viewModel.imageLive.value = image
            viewModel.stateLive.value = GalleryState.HideLoading
            return
        }

        val fullPath = withContext(viewModel.dispatcherProvider.io) {
            viewModel.loadPhoto(image.remoteId, image.fileName) { }
        }
        // An empty path means the name was outside the images folder or no bitmap arrived, and the
        // image stays unpublished.
        if (fullPath.isEmpty()) {
            viewModel.stateLive.value = GalleryState.HideLoading
            return
        }

        viewModel.imageRepository.updatePhotoPath(image.remoteId, fullPath)
        val updatedImage = withContext(viewModel.dispatcherProvider.io) {
            image.withPhotoPath(fullPath)
        }
        viewModel.currentImage = updatedImage
        viewModel.imageLive.value = viewModel.currentImage
        viewModel.stateLive.value = GalleryState.HideLoading
    }
}
