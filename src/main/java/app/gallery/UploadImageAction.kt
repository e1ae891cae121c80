package app.gallery

import uk.co.lanridor.data.model.view.GalleryFeedItem

/**
 * Action command to load the photo of a thumbnail
 */
class UploadImageAction(
        private val viewModel: GalleryViewModel,
        private val thumbnail: GalleryFeedItem.Thumbnail
) {
    
    /**
     * Loads the thumbnail's photo; failures become an error state through handler context 0.
     */
    suspend fun run() = viewModel.loadPhoto(
            imageId = thumbnail.image.remoteId,
            path = thumbnail.image.fileName,
            onError = SyncErrorHandler(viewModel, 0)
    )
}
