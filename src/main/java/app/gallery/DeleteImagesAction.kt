/*
 * Deletes each given thumbnail's image through the repository, then clears the thumbnail flag and
 * in-flight set and emits a deletion event; a null list skips only the deletions.
 */
package app.gallery

import uk.co.lanridor.data.model.states.GalleryState
import uk.co.lanridor.data.model.view.GalleryFeedItem

/**
 * Action command to delete the given images
 */
class DeleteImagesAction(
        private val images: List<GalleryFeedItem.Thumbnail>?,
        private val viewModel: GalleryViewModel
) {
    
    suspend fun run() {
        images?.forEach { viewModel.imageRepository.deleteImage(it.image) }
        viewModel.thumbnailLive.value = false
        viewModel.inFlight.clear()
        viewModel.events.value = GalleryState.MultiEvent.Deletion
    }
}
