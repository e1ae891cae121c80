/*
 * Parcelable outcomes returned to the viewer's caller: an edited image's path and remote id, or a
 * deleted image's id.
 */
package uk.co.lanridor.screen.imageviewer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ImageViewerResult : Parcelable {
    @Parcelize
    data class ImageEdited(val path: String, val remoteId: String) :
        ImageViewerResult()

    @Parcelize
    data class ImageDeleted(val id: String) : ImageViewerResult()
}
