package uk.co.lanridor.screen.imageviewer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.imageviewer.PhotoItem
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Builds the image viewer's view model from Koin (ImageViewerModule) with the app's files folder,
 * the image and whether the viewer was opened to select it.
 */
class ImageViewerViewModelFactory(
    private val imageDto: PhotoItem,
    private val isSelectMode: Boolean,
    private val dispatcher: Any?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val koin = GlobalContext.get()
        val applicationDir = koin.get<Context>().filesDir.absolutePath
        return koin.get(modelClass.kotlin, null) { parametersOf(applicationDir, imageDto, isSelectMode) }
    }
}
