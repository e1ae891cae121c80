package com.ixtalia.images.domain.usecase

import com.ixtalia.commons.domain.usecase.UseCase
import model.Image
import com.ixtalia.images.domain.usecase.PostImageUseCase.Request
import com.ixtalia.images.domain.usecase.PostImageUseCase.Result

/**
 * The nested Result shadows the commons binding Result, so its base class is written with the full
 * package name.
 */
class PostImageUseCase : UseCase<Request, Result>() {

    sealed class Result : com.ixtalia.commons.model.binding.Result() {
        data class Success(val image: Image) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }

    data class Request(
        val photoPath: String,
        val patientId: Long,
        val imageQualityEnabled: Boolean,
        val maxPhotoQuality: Int,
    ) {
        /** Whether the photo is compressed before the upload (the image quality setting). */
        val compressImage: Boolean get() = imageQualityEnabled

        /** The largest photo size the upload keeps. */
        val maxPixels: Int get() = maxPhotoQuality
    }
}
