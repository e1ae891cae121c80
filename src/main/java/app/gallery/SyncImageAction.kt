package app.gallery

import uk.co.lanridor.data.model.backend.images.local.Image

/**
 * Action command to load the photo of a single image
 */
class SyncImageAction(
        private val viewModel: GalleryViewModel,
        private val image: Image
) {
    
    /**
     * Loads the image's photo; failures set an error state through handler context 2.
     */
    suspend fun run() = viewModel.loadPhoto(
            imageId = image.remoteId,
            path = image.fileName,
            onError = SyncErrorHandler(viewModel, 2)
    )
}
