package network

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Request bodies from plain values (OkHttp's RequestBody.create). */
object RequestBodies {

    @JvmStatic
    fun create(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)
}
