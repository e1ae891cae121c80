package app.imageviewer

import android.os.Parcel
import android.os.Parcelable

/** An image shown from a chat: it is exported by its chat ([chatId]) rather than by its own id. */
class ChatImage(remoteId: String, photoPath: String, title: String?, val chatId: String) : PhotoItem(title) {
    override val remoteId: String = remoteId

    override val photoPath: String = photoPath

    override fun describeContents(): Int = 0

    /** remoteId, photoPath, title, chatId: CREATOR reads them back in this order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remoteId)
        parcel.writeString(photoPath)
        parcel.writeString(title)
        parcel.writeString(chatId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatImage> = object : Parcelable.Creator<ChatImage> {
            override fun createFromParcel(parcel: Parcel): ChatImage =
                ChatImage(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString()!!)

            override fun newArray(size: Int): Array<ChatImage?> = arrayOfNulls(size)
        }
    }
}
