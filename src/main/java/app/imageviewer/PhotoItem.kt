package app.imageviewer

import android.os.Parcelable

/**
 * An image the viewer and editor show: a local file, a gallery image, or a remote photo.
 */
sealed class PhotoItem(open val title: String?) : Parcelable {
    abstract val remoteId: String
    abstract val photoPath: String

    /** The viewer and editor read the path and id under these names. */
    val imagePath: String get() = photoPath
    val path: String get() = photoPath
    val id: String get() = remoteId

    /** The id the image is stored under (a gallery image's id). */
    fun imageId(): String = remoteId
}
