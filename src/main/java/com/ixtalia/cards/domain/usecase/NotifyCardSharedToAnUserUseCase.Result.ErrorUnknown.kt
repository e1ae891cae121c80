/*
 * A single ErrorUnknown outcome is declared, holding the raised Throwable.
 */
package com.ixtalia.cards.domain.usecase

class NotifyCardSharedToAnUserUseCase {

    sealed class Result {
        data class ErrorUnknown(val throwable: kotlin.Throwable) : Result()
    }
}
