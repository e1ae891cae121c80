package app.imageeditor

import android.view.View
import androidx.lifecycle.viewModelScope
import app.scheduler.MainSchedulers
import kotlinx.coroutines.launch
import java.io.File
import uk.co.lanridor.screen.imageeditor.ImageEditorActivity
import app.imageviewer.DisplayImageParams

/**
 * Click handling for the image editor buttons:
 * 0 undo, 1 paint, 2 mask, 3 cancel, any other type saves the image.
 */
class ImageEditorClickListener(
    val activity: ImageEditorActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.editPaintView.undo()
            }
            1 -> {
                activity.paintButton.isSelected = true
                activity.maskButton.isSelected = false
                activity.editPaintView.currentColor = activity.editPaintView.warmPinkColor
                // Paint mode draws with the thinnest stroke.
                activity.editPaintView.currentStrokeWidth = activity.editPaintView.minStrokeWidth
            }
            2 -> {
                activity.paintButton.isSelected = false
                activity.maskButton.isSelected = true
                activity.editPaintView.currentColor = activity.editPaintView.darkGreyColor
                // Mask mode draws with the full mask width.
                activity.editPaintView.currentStrokeWidth = activity.editPaintView.maskSize
            }
            3 -> {
                // Recorded strokes are dropped before the editor closes without saving.
                activity.editPaintView.originalFingerPaths.clear()
                activity.finish()
            }
            else -> {
                val viewModel = activity.viewModel.value
                // The edited bitmap is exported on the click thread before any upload starts.
                val bitmap = activity.editPaintView.export()
                val directory = File(viewModel.imageStorage.directory.absolutePath)
                // mkdirs returns false when the directory already exists, and that result is
                // ignored.
                directory.mkdirs()
                val file = File(directory, viewModel.imageStorage.createFileName())
                viewModel.imageStorage.saveBitmap(file.path, bitmap)
                val imageDto = viewModel.imageDto
                // An image without a server id yet is created instead of updated
                if (imageDto is DisplayImageParams && imageDto.id.toLong() <= 0L) {
                    viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                        // The upload is subscribed on the IO thread and its result or error is
                        // reported on main, as for an update.
                        viewModel.createImage.run(file).observeOn(MainSchedulers.mainScheduler())
                            .subscribeWith(SaveImageObserver(viewModel, file, 0))
                    }
                } else {
                    viewModel.saveImage(file)
                }
            }
        }
    }
}
