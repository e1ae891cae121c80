/*
 * Decodes a picked image at a size capped by the user's quality setting, compresses it to JPEG
 * bytes, wraps them as a multipart form part and hands that part to the images backend source
 * under the given id. All of this runs inside Completable.defer, so it happens when that
 * Completable is subscribed, not when uploadImage is called.
 */
package uk.co.lanridor.usecase.images

import android.graphics.Bitmap
import com.ixtalia.preferences.UserPreferences
import imaging.decodeScaledImage
import io.reactivex.Completable
import zp.b_2
import java.io.ByteArrayOutputStream
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import uk.co.lanridor.data.source.backend.images.Images

/**
 * Uploads the picked chat image under the id the backend gave it, scaled to the image quality the
 * user chose and re-encoded as JPEG.
 */
open class UploadImageToShareUseCase(
        private val images: Images,
        private val preferences: UserPreferences
) {
    fun uploadImage(imageUri: String, imageId: String): b_2 {
        return b_2.from(Completable.defer {
            // A null decode result throws inside defer, so it ends the Completable with an error
            // instead of failing at call time.
            val bitmap = imageUri.decodeScaledImage(preferences.imageQuality.maxPixels)
                    ?: throw NullPointerException()
            val imageBytes = ByteArrayOutputStream().apply {
                // Quality 70 out of 100; the bitmap's pixel count is already capped by maxPixels.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, this)
            }.toByteArray()
            // The part's file name is the id plus .jpg, so id 42 gives 42.jpg, sent under the form
            // field image.
            val image = MultipartBody.Part.createFormData(
                    IMAGE_KEY,
                    imageId + IMAGE_EXTENSION,
                    imageBytes.toRequestBody(MultipartBody.FORM)
            )
            // The Completable returned by put is what defer subscribes to, so the upload's
            // completion or error becomes the result.
            images.put(imageId, image)
        })
    }

    companion object {
        private const val IMAGE_KEY = "image"
        private const val IMAGE_EXTENSION = ".jpg"
    }
}
