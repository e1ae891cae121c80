package uk.co.lanridor.screen.imageeditor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.imageviewer.ImageFileInfo
import java.io.File
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Builds the image editor's view model from Koin (imageEditorModule) with the image file being
 * edited and its remote id (empty for a file that has none, which the editor then does not upload).
 */
class ImageEditorViewModelFactory(
    private val imagePath: String,
    private val imageId: String,
    private val dispatcher: Any?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val koin = GlobalContext.get()
        val image = ImageFileInfo(imageId, imagePath, File(imagePath).name)
        return koin.get(modelClass.kotlin, null) { parametersOf(image) }
    }
}
