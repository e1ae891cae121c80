/*
 * Declares a use case keyed only by a patient id; its Result is a plain sealed class with a
 * data-free Success object.
 */
package com.ixtalia.images.domain.usecase

import com.ixtalia.commons.domain.usecase.UseCase

class SendGalleryImageToEmailUseCase : UseCase<Request, Result>() {

    sealed class Result {
        object Success : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }

    data class Request(
        val patientId: Long,
    )
}
