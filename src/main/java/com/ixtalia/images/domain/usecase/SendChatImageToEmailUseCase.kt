/*
 * Declares a use case keyed by one image id; its Result does not extend the shared binding Result,
 * and Success carries no data.
 */
package com.ixtalia.images.domain.usecase

import com.ixtalia.commons.domain.usecase.UseCase

class SendChatImageToEmailUseCase : UseCase<Request, Result>() {

    sealed class Result {
        object Success : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }

    data class Request(
        val imageId: String,
    )
}
