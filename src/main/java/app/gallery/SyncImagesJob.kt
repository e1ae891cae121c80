/*
 * Runs one sync pass in a fixed order: remote changes, then missing thumbnails, then local
 * changes. A failed thumbnail is logged and skipped. Local images pending deletion are deleted,
 * those with a negative remoteId are saved, and others are left alone.
 */
package app.gallery

class SyncImagesJob(private val viewModel: GalleryViewModel) {

    suspend fun run() {
        val repo = viewModel.imageRepository

        repo.syncWithRemoteChanges(SyncErrorHandler(viewModel, 1))

        for (image in repo.getUnsyncedThumbnails()) {
            try {
                viewModel.loadThumbnail(image.remoteId, image.fileName)
                repo.updateThumbnailPath(image.remoteId, "${viewModel.thumbnailDir}/${image.fileName}")
            } catch (e: Exception) {
                viewModel.analytics.logGalleryError(e.localizedMessage)
            }
        }

        for (image in repo.getUnsyncedLocalImages()) {
            if (image.pendingDeletion) repo.deleteImage(image)
            else if (image.remoteId < 0) repo.saveImage(image)
        }
    }
}
