package yl

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import zp.b_2
import zp.t_2

/** The backend's files endpoints: upload a file shared in a chat, download it, delete it. */
interface FileApi {

    @DELETE("/api/v5/files/{id}")
    fun deleteFile(@Path("id") fileId: String): b_2

    /** size picks the stored variant, "original" for the file as uploaded. */
    @GET("/api/v5/files/{id}")
    fun downloadFile(@Path("id") fileId: String, @Query("size") size: String): t_2<ResponseBody>

    /** Each id list is an optional part; a null part is left out of the request. */
    @Multipart
    @POST("/api/v5/files")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part("adviceIds") adviceIds: RequestBody?,
        @Part("teamIds") teamIds: RequestBody?,
        @Part("userIds") userIds: RequestBody?,
    ): b_2
}
