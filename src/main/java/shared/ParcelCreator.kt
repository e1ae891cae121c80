/*
 * Rebuilds image-viewer parcelables from a Parcel, choosing the class by the type number the
 * creator was built with. createFromParcel and newArray use the same numbers, and any other number
 * throws IllegalArgumentException.
 */
package shared

import android.os.Parcel
import android.os.Parcelable
import app.imageviewer.DisplayImageParams
import app.imageviewer.ImageFileInfo
import app.imageviewer.RemotePhoto
import app.common.DefaultParcelable

/**
 * One creator for several parcelable types, chosen by type; each branch reads the fields in the
 * order that type's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(private val type: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (type) {
        // Type 24 gives back the shared DefaultParcelable object; the int is read only to move the
        // parcel past it.
        24 -> DefaultParcelable.also { parcel.readInt() }
        // Because of the !!, a null string read from the parcel fails with a NullPointerException.
        25 -> RemotePhoto(parcel.readString()!!, parcel.readString()!!)
        // Reads three strings, then a long, then one more string.
        26 -> DisplayImageParams(
            remoteId = parcel.readString()!!,
            photoPath = parcel.readString()!!,
            title = parcel.readString()!!,
            timestamp = parcel.readLong(),
            thumbnailPath = parcel.readString()!!
        )
        27 -> ImageFileInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as T

    override fun newArray(size: Int): Array<T?> = when (type) {
        24 -> arrayOfNulls<DefaultParcelable>(size)
        25 -> arrayOfNulls<RemotePhoto>(size)
        26 -> arrayOfNulls<DisplayImageParams>(size)
        27 -> arrayOfNulls<ImageFileInfo>(size)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as Array<T?>
}
