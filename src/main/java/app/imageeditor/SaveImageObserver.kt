/*
 * Receives the server's reply to an image create or update. On success it clears loading and
 * rescales the uploaded file. It writes the result over the image's path and, for
 * DisplayImageParams with an original path, over that copy too. It then invalidates Picasso's file
 * and id caches and posts ImageSaved with the uploaded file's path. On error it clears loading and
 * posts the exception's message.
 */
package app.imageeditor

import io.reactivex.observers.DisposableSingleObserver
import java.io.File
import rf.BitmapFiles
import uk.co.lanridor.data.model.ui.ImageModel
import uk.co.lanridor.data.model.backend.images.ImageEntity
import uk.co.lanridor.screen.imageeditor.ImageEditorAction
import app.imageviewer.DisplayImageParams

/**
 * Writes the edited image over the local copies once the upload succeeded
 * and reports the outcome to the editor.
 */
class SaveImageObserver(
    val viewModel: ImageEditorViewModel,
    val file: File,
    val type: Int
) : DisposableSingleObserver<ImageEntity>() {

    override fun onSuccess(imageModel: ImageEntity) {
        viewModel.apply {
            stateLiveData.value = stateLiveData.value?.copyWithLoading(false)

            // The !! throws inside onSuccess if the file cannot be decoded, before ImageSaved is
            // posted.
            imageStorage.loadScaledBitmap(file.path)!!
                .apply {
                    val path = imageDto.path
                    BitmapFiles.writeBitmap(File(path), this)
                    (imageDto as? DisplayImageParams)?.originalPath?.also {
                        BitmapFiles.writeBitmapCopy(File(it), this)
                        picassoImages.invalidateFile(it)
                    }
                    picassoImages.invalidateFile(path)
                    // The cache entry is keyed by the id the server returned, not the editor's own
                    // id.
                    picassoImages.invalidateCache(imageModel.id.toLong())
                }
            actionLiveData.value = ImageEditorAction.ImageSaved(file.path)
        }
    }

    override fun onError(e: Throwable) {
        viewModel.apply {
            stateLiveData.value = stateLiveData.value?.copyWithLoading(false)
            actionLiveData.value = ImageEditorAction.Error(e.localizedMessage)
        }
    }
}
