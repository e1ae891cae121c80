/*
 * Uploads a photo from a file path. build derives a file name, decodes the image with a quality
 * limit, re-encodes it as JPEG and posts it as multipart parts with the name and the patient id.
 * It then maps the returned id into an ImageModel.
 */
package uk.co.lanridor.usecase.images

import android.graphics.Bitmap
import imaging.decodeScaledImage
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import uk.co.lanridor.data.model.ui.ImageModel
import uk.co.lanridor.data.model.usecase.images.ImageCreationParams
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.usecase.BaseSessionSingleUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase

open class CreateImageUseCase(
        ksuc: KeepSessionUseCase,
        private val images: Images
) : BaseSessionSingleUseCase<ImageCreationParams, ImageModel>(ksuc) {
    override fun build(params: ImageCreationParams): Single<ImageModel> {
        // Name rule: an empty path or a path ending in "/" gives "image_name.jpg", "/dir/a.jpg"
        // gives "a.jpg", and a path with no slash is used whole.
        val imageName = params.path.run {
            if (isEmpty()) "image_name.jpg" else (substringAfterLast("/").run {
                if (isEmpty()) "image_name.jpg" else this
            })
        }

        val maxPhotoQuality = params.maxPhotoQuality ?: MAX_PHOTO_QUALITY

        val bitmap = params.path.decodeScaledImage(maxPhotoQuality)

        val imageBytes = bitmap?.let { image ->
            ByteArrayOutputStream().apply {
                // Encodes at JPEG quality 70. A null bitmap from decoding makes build throw
                // NullPointerException before any request is built.
                image.compress(Bitmap.CompressFormat.JPEG, 70, this)
            }.toByteArray()
        } ?: throw NullPointerException()
        val imageFile = MultipartBody.Part.createFormData(
                "image",
                imageName,
                imageBytes.toRequestBody(MultipartBody.FORM, 0, imageBytes.size)
        )

        val patientId = params.patientId.toString().toRequestBody(MultipartBody.FORM)

        val imageNameBody = imageName.toRequestBody(MultipartBody.FORM)

        return images.post(imageFile, imageNameBody, patientId)
                .map { ImageModel(it.id) }

    }

    companion object {
        private const val IMAGE_KEY = "image"
        private const val MAX_PHOTO_QUALITY = 2000
    }
}
