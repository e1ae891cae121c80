package app.imageviewer

import android.os.Parcelable

/**
 * An image the viewer and editor show: a local file, a gallery image, or a remote photo.
 */
sealed class PhotoItem(open val title: String?) : Parcelable {
    abstract val remoteId: String
    abstract val photoPath: String
}
