/*
 * Exports the given images by email in three stages: saving images whose remote id is zero or
 * negative, syncing with the remote when any image is unsynced, then requesting the export with
 * success and failure callbacks. A failure in either of the first two stages emits an error event
 * and returns before the later stages run.
 */
package app.gallery

import uk.co.lanridor.data.model.states.GalleryState
import uk.co.lanridor.data.model.view.GalleryFeedItem

/**
 * Action command to export images via email
 */
class ExportImagesAction(
        private val images: List<GalleryFeedItem.Thumbnail>?,
        private val viewModel: GalleryViewModel
) {
    
    suspend fun run() {
        try {
            images?.filter { it.image.remoteId <= 0 }?.forEach { viewModel.imageRepository.saveImage(it.image) }
        } catch (e: Exception) {
            viewModel.events.value = GalleryState.MultiEvent.Error("Failed to save images: ${e.message}")
            return
        }

        val notSynced = images?.filterNot { it.image.isSynced } ?: emptyList()
        if (notSynced.isNotEmpty()) {
            try {
                viewModel.imageRepository.syncWithRemoteChanges(SyncErrorHandler(viewModel, 1))
                // Reads isSynced again from the same thumbnail objects this action holds, after
                // the sync call returns.
                val stillNotSynced = images?.filterNot { it.image.isSynced } ?: emptyList()
                if (stillNotSynced.isNotEmpty()) {
                    viewModel.events.value = GalleryState.MultiEvent.Error("Unable to sync images: " + stillNotSynced.joinToString())
                    return
                }
            } catch (e: Exception) {
                viewModel.events.value = GalleryState.MultiEvent.Error("Sync failed: ${e.message}")
                return
            }
        }

        // Remote ids are sent as strings; a null list sends no export request.
        val imageIds = images?.map { it.image.remoteId.toString() }
        if (imageIds != null) {
            viewModel.imageRepository.exportImagesToEmail(
                    imageIds = imageIds,
                    consent = RecordState.NOT_RECORDED,
                    doOnSuccess = ExportCallback(viewModel, 0),
                    doOnError = ExportCallback(viewModel, 1)
            )
        }
    }
}
