/*
 * Success carries a ReassignedCardDM, a card plus its accessibility flag, while failure carries
 * the raised Throwable.
 */
package com.ixtalia.cards.domain.usecase

import com.ixtalia.cards.domain.model.ReassignedCardDM

class ReassignCardsUseCase {
    sealed class Result {
        data class Success(val card: ReassignedCardDM) : Result()
        data class ErrorUnknown(val throwable: kotlin.Throwable) : Result()
    }
}
