package rf

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

object MultipartFactory {

    /** The file as a form-data part named [name], sent with [mediaType]. */
    @JvmStatic
    fun createPart(file: File, name: String, mediaType: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody(mediaType.toMediaTypeOrNull()))
}
