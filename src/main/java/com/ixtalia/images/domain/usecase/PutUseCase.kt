/*
 * Declares a use case whose Result is either a Success holding an Image or an ErrorUnknown
 * wrapping a Throwable.
 */
package com.ixtalia.images.domain.usecase

import model.Image

class PutUseCase : com.ixtalia.commons.domain.usecase.UseCase<Request, Result>() {

    sealed class Result : com.ixtalia.commons.model.binding.Result() {
        data class Success(val image: Image) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }

}
