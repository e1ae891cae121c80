/*
 * Declares the Retrofit calls the app makes for images: uploading, listing, downloading,
 * replacing, deleting and emailing them, and recording chat-image shares. Patient images use
 * numeric ids, while chat images use string ids. Non-suspend calls return zp.t_2, zp.b_2 or Call
 * wrappers. Suspend calls that return a plain body throw on a non-2xx reply, but those returning
 * Response hand failures back for the caller to check.
 */
package uk.co.lanridor.data.source.backend.images

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import uk.co.lanridor.data.model.backend.cards.ResourceAccessEntity
import uk.co.lanridor.data.model.backend.images.ImageEntity
import uk.co.lanridor.data.model.backend.images.ImageListResponse
import uk.co.lanridor.data.model.backend.images.ImagePutEntity
import uk.co.lanridor.data.model.backend.images.api.ApiImage
import uk.co.lanridor.data.source.backend.GetListResponse

interface Images {
	/**
	 * The image part carries its own form name and file name, while title and patient id go as
	 * separate text parts that callers wrap in RequestBody.
	 */
	@POST("api/v4/images")
	@Multipart
	fun post(
		@Part image: MultipartBody.Part,
		@Part("title") title: RequestBody,
		@Part("patient_id") patientId: RequestBody
	): zp.t_2<ImageEntity>


	/**
	 * Paged listing for one patient: offset and limit pick the page, and sort is passed through as
	 * an unchecked string.
	 */
	@GET("api/v4/images")
	fun get(
		@Query("patient_id") patientId: Long,
		@Query("offset") offset: Int,
		@Query("limit") limit: Int,
		@Query("sort") sort: String,
	): zp.t_2<GetListResponse<ImageEntity>>


	@GET("api/v4/images/{id}")
	@Streaming
	fun get(
		@Path("id") id: Long
	): zp.t_2<ResponseBody>


	/**
	 * Takes no arguments and returns a plain Call, which sends nothing until execute or enqueue is
	 * invoked.
	 */
	@POST("api/v4/images/chat")
	fun post(): Call<PostImageChatResponse>

	@PUT("api/v4/images/{id}")
	fun put(
		@Path("id") id: String,
		@Body imagePutEntity: ImagePutEntity
	): zp.t_2<ImageEntity>

	@Multipart
	@PUT("api/v4/images/replace/{id}")
	fun replace(
		@Path("id") id: Long,
		@Part image: MultipartBody.Part
	): zp.t_2<ImageEntity>


	@POST("api/v4/images/chat/{id}/export-to-email")
	fun sendChatImageToEmail(@Path("id") id: String): zp.b_2


	/**
	 * The advice id goes in the path, while the access rules travel in the JSON body.
	 */
	@POST("api/v4/images/chat/{id}/share/advice-conversation/{adviceId}")
	fun notifyChatImageSharedToTelneRix(
		@Path("id") imageId: String,
		@Path("adviceId") telneRixId: Long,
		@Body resourceAccessEntity: ResourceAccessEntity
	): zp.b_2

	@POST("api/v4/images/chat/{id}/share/teams/{team_id}")
	fun notifyChatImageSharedToTeam(
		@Path("id") imageId: String,
		@Path("team_id") teamId: Long,
		@Body resourceAccessEntity: ResourceAccessEntity
	): zp.b_2

	@POST("api/v4/images/chat/{id}/share/users/{user_id}")
	fun notifyChatImageSharedToUser(
		@Path("id") imageId: String,
		@Path("user_id") userId: Long,
		@Body resourceAccessEntity: ResourceAccessEntity
	): zp.b_2


	@Multipart
	@PUT("api/v4/images/chat/{id}")
	fun put(
		@Path("id") id: String,
		@Part image: MultipartBody.Part
	): zp.b_2

	/**
	 * Because this returns Response, a failed delete does not throw, and the caller checks
	 * isSuccessful.
	 */
	@DELETE("api/v4/images/{id}")
	suspend fun deleteImage(@Path("id") id: Long): Response<ResponseBody>

	@Streaming
	@GET("api/v4/images/{id}")
	// For NON-Rx API
	suspend fun getImage(
		@Path("id") id: Long
	): ResponseBody

	/**
	 * Same path as getImage, but the thumbnail flag is always sent as true or false.
	 */
	@GET("api/v4/images/{id}")
	// For NON-Rx API
	suspend fun getImg(
		@Path("id") id: Long,
		@Query("thumbnail") isThumbnail: Boolean
	): ResponseBody

	@GET("api/v4/images/chat/{id}")
	// For NON-Rx API
	suspend fun getImgUrl(
		@Path("id") id: String,
		@Query("thumbnail") isThumbnail: Boolean
	): ResponseBody

	/**
	 * Batch export: the ids travel in the JSON body and consent in the query string.
	 */
	@POST("api/v4/images/export-to-email")
	suspend fun exportImagesToEmail(
		@Body body: ImagesExportRequestBody,
		@Query("consent") consent: String
	): Response<ResponseBody>

	@POST("api/v4/images/{id}/export-to-email")
	suspend fun exportImageToEmail(
		@Path("id") id: String,
		@Query("consent") consent: String
	): Response<ResponseBody>

	/**
	 * Same path as sendChatImageToEmail, but this adds the consent query and returns a Response to
	 * inspect.
	 */
	@POST("api/v4/images/chat/{id}/export-to-email")
	suspend fun exportChatImageToEmail(
		@Path("id") id: String,
		@Query("consent") consent: String
	): Response<ResponseBody>

	@Multipart
	@POST("api/v4/images")
	// For NON-Rx API
	suspend fun postImage(
		@Part image: MultipartBody.Part,
		@Part("title") title: RequestBody,
		@Part("patient_id") patientId: RequestBody
	): ApiImage

	@GET("api/v4/images/user")
	// For NON-Rx API
	suspend fun getImages(
		@Query("limit") limit: Int,
		@Query("offset") offset: Int
	): ImageListResponse

	/**
	 * Unlike the overload above, this sends no limit or offset query parameters.
	 */
	@GET("api/v4/images/user")
	// For NON-Rx API
	suspend fun getImages(
	): ImageListResponse

	@GET("api/v4/images/{id}/metadata")
	// For NON-Rx API
	suspend fun getImageInfo(
		@Path("id") id: Long
	): ApiImage

}
