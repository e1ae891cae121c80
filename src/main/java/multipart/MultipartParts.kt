package multipart

import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Form-data parts of a multipart upload (OkHttp's MultipartBody.Part.createFormData). */
object MultipartParts {

    @JvmStatic
    fun create(name: String, filename: String?, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, filename, body)
}
