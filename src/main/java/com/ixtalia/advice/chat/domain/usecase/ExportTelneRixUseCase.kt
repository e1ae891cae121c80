package com.ixtalia.advice.chat.domain.usecase

import result.ExportResult

class ExportTelneRixUseCase {

    sealed class Result {
        /**
         * Success carries the chat URL as a plain string; ErrorUnknown keeps the cause.
         */
        data class Success(
            val telneRixUrl: String
        ) : ExportResult()
        object ErrorToken : Result()
        data class ErrorUnknown(val throwable: Throwable) : ExportResult()
    }
}
