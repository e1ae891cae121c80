package app.ui3

import androidx.lifecycle.MutableLiveData

/** Posts value to the live data's observers. */
internal fun <T> MutableLiveData<T>.k(value: T) = postValue(value)

/** The remote id of the image's chat entry, which an edited image is sent back under. */
internal val app.imageviewer.PhotoItem.chat: String
    get() = remoteId
