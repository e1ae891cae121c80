/*
 * Declares a use case whose Request names an existing image id with a new photo path, patient id
 * and quality settings, and whose Result is a Success Image or ErrorUnknown.
 */
package com.ixtalia.images.domain.usecase

import com.ixtalia.commons.domain.usecase.UseCase
import model.Image

class ReplaceUseCase : UseCase<Request, Result>() {

    sealed class Result : com.ixtalia.commons.model.binding.Result() {
        data class Success(val image: Image) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }

    data class Request(
        val imageId: String,
        val photoPath: String,
        val patientId: Long,
        val maxPhotoQuality: Int,
        val imageQualityEnabled: Boolean,
    )
}
