package com.ixtalia.cards.domain.usecase

import com.ixtalia.cards.domain.model.ReassignedCardDM
import common.ComponentHolder

class ReassignCardsUseCase {
    sealed class Result {
        /**
         * Success returns one reassigned card together with its access flag.
         */
        data class Success(val card: ReassignedCardDM) : ComponentHolder()
        data class ErrorUnknown(val throwable: kotlin.Throwable) : ComponentHolder()
    }
}
