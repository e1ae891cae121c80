package uk.co.lanridor.screen.gallery

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.di4.SnackbarUtils
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.model.view.GalleryFeedItem

/** The file helper the gallery screen injects (another name of app.gallery.ImageFileHelper). */
typealias FileHandler = app.gallery.ImageFileHelper

/** What the gallery grid shows: a GalleryFeedItem row, or the Image the model opened. */
typealias CardData = Any

/** The photo paths a gallery row or image holds; a row without a downloaded photo holds none. */
internal val CardData.photos: List<String>
    get() = when (this) {
        is Image -> listOf(photoPath).filter { it.isNotEmpty() }
        is GalleryFeedItem.Thumbnail -> image.photos
        else -> emptyList()
    }

/** The gallery grid: three columns, scrolling vertically. */
internal fun StaggeredGridLayoutManager(): StaggeredGridLayoutManager =
    StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

/** Shows the message in a snackbar on rootView. */
internal fun SnackbarUtils.showSnackbar(context: Context, rootView: View, messageRes: Int) {
    showMessage(context, context.getString(messageRes), rootView)
}
