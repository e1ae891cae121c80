package app.gallery

import uk.co.lanridor.data.model.view.GalleryFeedItem

/**
 * Action command to look up an image by its remote id
 */
class FetchImageAction(
        private val viewModel: GalleryViewModel,
        private val thumbnail: GalleryFeedItem.Thumbnail
) {
    
    /**
     * The lookup uses only the remote id, not the local file name.
     */
    suspend fun run() = viewModel.imageRepository.getImage(thumbnail.image.remoteId)
}
