/*
 * A parcelable photo item holding a remote id, photo path and title, giving the title to PhotoItem
 * as well. writeToParcel writes the three strings in that order, which the ParcelCreator(27)
 * creator must read in the same sequence.
 */
package app.imageviewer

import android.os.Parcel
import android.os.Parcelable
import shared.ParcelCreator

class ImageFileInfo(remoteId: String, photoPath: String, title: String) : PhotoItem(title) {
    override val remoteId: String = remoteId

    override val photoPath: String = photoPath

    override val title: String = title

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remoteId)
        parcel.writeString(photoPath)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageFileInfo> = ParcelCreator<ImageFileInfo>(27)
    }
}
