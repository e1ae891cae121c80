/*
 * A parcelable photo item with only a remote id and photo path, passing a null title to PhotoItem.
 * Both strings are written in that order, which the ParcelCreator(25) creator must read back
 * identically.
 */
package app.imageviewer

import android.os.Parcel
import android.os.Parcelable
import shared.ParcelCreator

class RemotePhoto(remoteId: String, photoPath: String) : PhotoItem(null) {
    override val remoteId: String = remoteId

    override val photoPath: String = photoPath

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remoteId)
        parcel.writeString(photoPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemotePhoto> = ParcelCreator<RemotePhoto>(25)
    }
}
