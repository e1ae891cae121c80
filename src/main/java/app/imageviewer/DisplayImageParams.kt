/*
 * A parcelable photo item that passes its title to PhotoItem and overrides its remote id, photo
 * path and title, adding a timestamp and thumbnail path. The parcel holds all five values, and the
 * creator from ParcelCreator(26) has to read them in the same order.
 */
package app.imageviewer

import android.os.Parcel
import android.os.Parcelable
import shared.ParcelCreator

class DisplayImageParams(timestamp: Long, remoteId: String, photoPath: String, title: String, thumbnailPath: String) :
    PhotoItem(title) {
    override val remoteId: String = remoteId

    override val photoPath: String = photoPath

    override val title: String = title

    val timestamp: Long =
        timestamp

    val thumbnailPath: String =
        thumbnailPath

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order differs from the constructor's parameter order, since the timestamp comes
     * fourth here but first in the constructor, so a reader must follow this sequence and not the
     * constructor's.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remoteId)
        parcel.writeString(photoPath)
        parcel.writeString(title)
        parcel.writeLong(timestamp)
        parcel.writeString(thumbnailPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayImageParams> = ParcelCreator<DisplayImageParams>(26)
    }
}
