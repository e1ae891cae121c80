/*
 * Wraps the file at params.path in a multipart form part named by IMAGE_KEY, using params.fileName
 * as its filename, and passes it with params.imageId to images.replace; the Single it returns is
 * the result.
 */
package uk.co.lanridor.usecase.images

import io.reactivex.Single
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import uk.co.lanridor.data.model.backend.images.ImageEntity
import uk.co.lanridor.data.model.usecase.images.UpdateImageParams
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.usecase.BaseSessionSingleUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase

/**
 * Replaces the stored image with the edited file at params.path, uploaded as params.fileName, and
 * emits the ImageEntity the backend returns.
 */
open class UpdateImageUseCase(
        ksuc: KeepSessionUseCase,
        private val images: Images
) : BaseSessionSingleUseCase<UpdateImageParams, ImageEntity>(ksuc) {
    override fun build(params: UpdateImageParams): Single<ImageEntity> {
        // OkHttp's asRequestBody reads the file only when the request body is written, so a
        // missing file fails at upload time, not here.
        val imageFile = MultipartBody.Part.createFormData(
                IMAGE_KEY,
                params.fileName,
                File(params.path).asRequestBody(MultipartBody.FORM)
        )
        return images.replace(params.imageId, imageFile)
    }

    companion object {
        /**
         * The form field name the upload is sent under.
         */
        private const val IMAGE_KEY = "image"
    }
}
