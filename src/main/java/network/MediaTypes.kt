package network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Media types of the app's upload parts. */
object MediaTypes {

    /** Parts of a multipart form upload. */
    @JvmField
    val defaultType: MediaType = "multipart/form-data".toMediaType()
}
