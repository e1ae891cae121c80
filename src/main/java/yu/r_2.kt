// Renamed name of OkHttp's RequestBody factory: m makes a body of a string with a media type.
package yu

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object r_2 {
    @JvmStatic
    fun m(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)
}
