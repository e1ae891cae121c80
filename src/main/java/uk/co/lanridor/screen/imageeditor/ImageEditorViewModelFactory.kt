package uk.co.lanridor.screen.imageeditor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.imageviewer.ImageFileInfo
import java.io.File
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Builds the image editor's view model from Koin (imageEditorModule) with the image file being
 * edited. The editor is handed a path only, so the image has no remote id here.
 */
class ImageEditorViewModelFactory(
    private val imagePath: String,
    private val dispatcher: Any?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val image = ImageFileInfo("", imagePath, File(imagePath).name)
        return GlobalContext.get().get(modelClass.kotlin, null) { parametersOf(image) }
    }
}
