/*
 * Marks the thumbnail at a given position in the feed, optionally ensuring its photo path first,
 * and records its remote id as in flight.
 */
package app.gallery

import uk.co.lanridor.data.model.states.GalleryState
import uk.co.lanridor.data.model.view.GalleryFeedItem

/**
 * Action command to update the thumbnail at the given position
 */
class ToggleSelectionAction(
        private val requiresSync: Boolean,
        private val viewModel: GalleryViewModel,
        private val thumbnail: GalleryFeedItem.Thumbnail,
        private val position: Int
) {
    suspend fun run() {
        val updatedImage = if (requiresSync) {
            // Loading is hidden only after the path call returns.
            viewModel.ensurePhotoPath(thumbnail).also { viewModel.stateLive.value = GalleryState.HideLoading }
        } else null
        viewModel.inFlight += thumbnail.image.remoteId
        // Only the item at position is copied, with true as the second copy argument; a
        // non-Thumbnail there stays unchanged, and a null feed stays null.
        viewModel.feedItems.value = viewModel.feedItems.value?.mapIndexed { index, galleryFeedItem ->
            when {
                index == position && galleryFeedItem is GalleryFeedItem.Thumbnail ->
                    galleryFeedItem.copy(updatedImage ?: galleryFeedItem.image, true)
                else -> galleryFeedItem
            }
        }
    }
}
