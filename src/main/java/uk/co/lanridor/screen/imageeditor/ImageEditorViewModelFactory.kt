package uk.co.lanridor.screen.imageeditor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.imageviewer.ImageFileInfo
import java.io.File
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import uk.co.lanridor.data.source.local.dao.ImageDAO

/**
 * Builds the image editor's view model from Koin (imageEditorModule) with the image file being
 * edited. The editor is handed a path only: the image's remote id is that of the stored image with
 * this file (none for a file no stored image has, which the editor then does not upload).
 */
class ImageEditorViewModelFactory(
    private val imagePath: String,
    private val dispatcher: Any?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val koin = GlobalContext.get()
        val stored = koin.get<ImageDAO>().loadAllImages().orEmpty().firstOrNull { it.photoPath == imagePath }
        val image = ImageFileInfo(stored?.remoteId?.toString().orEmpty(), imagePath, File(imagePath).name)
        return koin.get(modelClass.kotlin, null) { parametersOf(image) }
    }
}
