/*
 * Declares a Retrofit multipart POST that sends an image part with title and patient_id text parts
 * and returns a t_2 of ImageAM.
 */
package app.util2

import com.ixtalia.api.common.model.ImageAM
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import zp.t_2

interface ImageApi {
    @Multipart
    @POST("/api/v4/images")
    fun uploadImage(
        @Part image: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("patient_id") patientId: RequestBody
    ): t_2<ImageAM>
}
