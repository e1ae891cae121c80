/*
 * Runs one of two background jobs for the image viewer's view model. Kind DELETE (0) removes the
 * image through the repository and posts ImageDeleted; any other kind saves a scaled copy of the
 * image and its thumbnail, then shows a snack. It takes every input from the view model's public
 * fields, posting from the background with postValue and switching to the main scheduler for the
 * final setValue.
 */
package app.imageviewer

import app.files.ImageFileHelper
import kotlinx.coroutines.withContext
import uk.co.lanridor.screen.imageviewer.ImageViewerAction

internal class ImageViewerCoroutine(private val kind: Int, private val viewModel: ImageViewerViewModel) {
  suspend fun run() {
    when (kind) {
      DELETE -> deleteImage()
      else -> saveImage()
    }
  }

  private suspend fun deleteImage() {
    val imageIdToDelete = viewModel.imageDto.imageId
    val profileId = viewModel.imageDto.imagePath
    // Only file images carry a local path; every other kind passes null.
    val path = (viewModel.imageDto as? FileImageDto)?.path
    viewModel.imageRepository.deleteImage(imageIdToDelete, profileId, path) {
      viewModel.events.postValue(ImageViewerAction.ImageDeleted)
    }
  }

  private suspend fun saveImage() {
    val appDir = viewModel.applicationDir
    // Both !! throw if the name or the bitmap comes back null, which ends the job before either
    // file is written.
    val filename = viewModel.imageUtil.createTimestampedFileName()!!
    val fullFile = ImageFileHelper.fullImageFile(appDir, filename)
    val thumbnailFile = ImageFileHelper.thumbnailFile(appDir, filename)
    val fullImagePath = viewModel.imageDto.imagePath
    val bitmap = viewModel.imageUtil.loadScaledBitmap(fullImagePath)!!
    val isFullSaved = ImageFileHelper.saveFullBitmap(fullFile, bitmap)
    val isThumbnailSaved = ImageFileHelper.saveThumbnailBitmap(thumbnailFile, bitmap)
    viewModel.saveImageScheduler.saveImageAndAwait(isFullSaved, isThumbnailSaved.orEmpty())
    
    // events.value may only be set on the main thread, so the job leaves its background context
    // for this last step.
    withContext(viewModel.schedulers.main) {
      viewModel.events.value =
        ImageViewerAction.ShowImageSavedSnack
    }
  }

  companion object {
    private const val DELETE = 0
  }
}
