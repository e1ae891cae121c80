/*
 * Sealed outcomes: Success carries a URL string, and every Result also extends the external
 * ExportTelneRixResult base.
 */
package com.ixtalia.advice.chat.domain.usecase


class ExportTelneRixUseCase {

    sealed class Result : app.telnerix.result.ExportTelneRixResult() {
        data class Success(
            val telneRixUrl: String
        ) : Result()
        object ErrorToken : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
