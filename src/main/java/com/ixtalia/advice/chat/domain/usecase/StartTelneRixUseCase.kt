package com.ixtalia.advice.chat.domain.usecase

import app.model2.NewTelneRixDM
import result.StartResult

class StartTelneRixUseCase {

    sealed class Result {
        /**
         * Success carries the newly started chat; ErrorUnknown keeps the thrown cause.
         */
        data class Success(
            val newTelneRixDM: NewTelneRixDM
        ) : StartResult()
        object ErrorToken : Result()
        data class ErrorUnknown(val throwable: Throwable) : StartResult()
    }
}
