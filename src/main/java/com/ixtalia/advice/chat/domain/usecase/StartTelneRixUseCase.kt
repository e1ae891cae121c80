/*
 * Sealed outcomes: Success wraps a NewTelneRixDM, ErrorToken carries nothing, and ErrorUnknown
 * keeps the throwable.
 */
package com.ixtalia.advice.chat.domain.usecase

import app.model2.NewTelneRixDM

class StartTelneRixUseCase {

    sealed class Result {
        data class Success(
            val newTelneRixDM: NewTelneRixDM
        ) : Result()
        object ErrorToken : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
