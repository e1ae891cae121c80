/*
 * Receives activity results for the gallery fragment. Kind 0 takes the image viewer's result: the
 * empty sentinel returns the current image to the calling activity, while deletion and edit
 * results become success states on the view model. Any other kind writes each imported photo to
 * disk as a full photo and a thumbnail and records it through the view model.
 */
package app.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.images.ImageFileHelper
import app.imageviewer.EmptyParcelable
import app.imageviewer.ImageViewerResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.lanridor.data.model.states.GalleryState
import uk.co.lanridor.screen.gallery.GalleryFragment
import uk.co.lanridor.screen.gallery.ImportPhotoContract
import uk.co.lanridor.screen.imageviewer.ImageViewerResult.ImageDeleted
import uk.co.lanridor.screen.imageviewer.ImageViewerResult.ImageEdited

// kind 0 handles the image viewer result, any other kind handles imported photos
class GalleryResultHandler(private val fragment: GalleryFragment, private val kind: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(res: Any?) {
        when(kind) {
            0 -> {
                val result = res as ImageViewerResult?
                if (result == EmptyParcelable.EMPTY) {
                    // The empty sentinel means the viewed image was chosen: it goes back as a
                    // one-element list under selectedImagesExtra with RESULT_OK, and the early
                    // return skips the when below.
                    val intent = Intent().apply {
                        putParcelableArrayListExtra(
                            "selectedImagesExtra",
                            arrayListOf(Uri.parse(fragment.viewModel.currentImage.photoPath))
                        )
                    }
                    fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                    fragment.requireActivity().finish()
                    return
                }
                when (result) {
                    is ImageDeleted -> {
                        fragment.viewModel
                            .stateLive
                            .value = (GalleryState.Success(GalleryState.Event.Deletion))
                    }
                    is ImageEdited -> {
                        fragment.viewModel.run {
                            stateLive.value = (GalleryState.Success(
                                GalleryState.Event.UpdateThumbnail(
                                    generation
                                )
                            ))
                        }
                    }
                    // A null result leaves the state unchanged.
                    null -> {}
                }
            }
            else -> {
                val params = res as ImportPhotoContract.Result
                // Each item is a pair: first names the photo and thumbnail files under rootPath,
                // second is what the bitmap is created from. Decoding and both file writes happen
                // here on the calling thread; only saving the record moves to the IO dispatcher.
                params.items.forEach {
                    val viewModel = fragment.viewModel
                    val photoFile = ImageFileHelper.photoFile(viewModel.rootPath, it.first)
                    val thumbnailFile = ImageFileHelper.thumbnailFile(viewModel.rootPath, it.first)
                    val originalBitmap = viewModel.createBitmapUseCase(it.second)
                    val photoFilePath = ImageFileHelper.savePhoto(photoFile, originalBitmap)
                    val thumbnailFilePath =
                        ImageFileHelper.saveThumbnail(thumbnailFile, originalBitmap)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.saveImportedImage(thumbnailFilePath, photoFilePath)
                    }
                    // Set once per imported item, so the survey state is posted again for each; an
                    // empty result posts nothing.
                    viewModel.stateLive.value = GalleryState.ShowSurvey
                }
            }
        }
    }
}
