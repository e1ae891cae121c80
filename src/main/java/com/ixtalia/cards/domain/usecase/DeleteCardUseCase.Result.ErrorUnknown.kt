package com.ixtalia.cards.domain.usecase

import androidx.room.n0_2

class DeleteCardUseCase {
    sealed class Result {
        /**
         * The only declared case is this catch-all, which carries the throwable.
         */
        data class ErrorUnknown(val throwable: kotlin.Throwable) : n0_2()
    }
}
