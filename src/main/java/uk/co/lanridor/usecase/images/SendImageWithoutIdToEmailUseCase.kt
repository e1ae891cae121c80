/*
 * Sends image bytes to email through three backend calls that must run in order. post creates an
 * image id, put uploads the bytes under that id, and sendChatImageToEmail sends the stored image.
 * build chains them with flatMap, so each step starts only after the previous one succeeds, and
 * any error ends the Completable. createImageIdRequest wraps the callback-style Retrofit call in a
 * Single.
 */
package uk.co.lanridor.usecase.images

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.backend.images.PostImageChatResponse
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase

class SendImageWithoutIdToEmailUseCase(
        keepSessionUseCase: KeepSessionUseCase,
        private val images: Images) : BaseSessionCompletableUseCase<ByteArray>(keepSessionUseCase) {
    override fun build(imageBytes: ByteArray): Completable {
        return createImageIdRequest()
                .flatMap { uploadImageRequest(imageBytes, it) }
                .flatMapCompletable { images.sendChatImageToEmail(it) }
    }

    private fun uploadImageRequest(
            imageBytes: ByteArray,
            imageId: String
    ): Single<String> {

        // The file name is the id plus ".jpg", so id "42" uploads as "42.jpg" in the "image"
        // field.
        val image = MultipartBody.Part.createFormData(
                IMAGE_KEY,
                imageId + IMAGE_EXTENSION,
                imageBytes.toRequestBody(MultipartBody.FORM)
        )

        // put yields no value, so the id is emitted again after put completes, for the email step.
        return images.put(imageId, image)
                .andThen(Single.just(imageId))
    }

    private fun createImageIdRequest(): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            images.post().enqueue(object : Callback<PostImageChatResponse> {
                override fun onFailure(call: Call<PostImageChatResponse>, t: Throwable) {
                    emitter.onError(t)
                }

                override fun onResponse(call: Call<PostImageChatResponse>, response: Response<PostImageChatResponse>) {
                    // A successful response with a null body still fails, with the method, URL and
                    // error body in the message. An unsuccessful response fails with only the URL.
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody == null) {
                            val t = IOException(
                                    "Null response body from " + call.request().method +
                                            " " + call.request().url +
                                            ", error body: " + response.errorBody()
                            )
                            emitter.onError(t)
                        } else {
                            val imageId = responseBody.id
                            emitter.onSuccess(imageId)
                        }
                    } else {
                        val t: Throwable = IOException(
                                "Unsuccessful response " + call.request().url
                        )
                        emitter.onError(t)
                    }
                }
            })
        }
    }

    /**
     * The two static helpers run the upload step and the email step separately on a given
     * instance, outside build's chain.
     */
    companion object {
        private const val IMAGE_KEY = "image"
        private const val IMAGE_EXTENSION = ".jpg"

        /** execute()'s upload step for a use case, as app.core2.SwitchedLambda 15 calls it. */
        @JvmStatic
        fun uploadImage(useCase: SendImageWithoutIdToEmailUseCase, imageBytes: ByteArray, imageId: String): Single<String> =
            useCase.uploadImageRequest(imageBytes, imageId)

        /** build()'s email step for a use case, as app.conversation2.DispatchFunction 7 calls it. */
        @JvmStatic
        fun sendToEmail(useCase: SendImageWithoutIdToEmailUseCase, imageId: String): Completable =
            useCase.images.sendChatImageToEmail(imageId)
    }
}
