/*
 * Declares only an error result that carries the raised Throwable.
 */
package com.ixtalia.cards.domain.usecase


class ExportCardUseCase {
    sealed class Result {
        data class ErrorUnknown(val throwable: kotlin.Throwable) : Result()
    }
}
