/*
 * Only a success outcome exists here, carrying a single card, with no error case.
 */
package com.ixtalia.cards.domain.usecase

import card.Card

class LoadCardDetailsUseCase {
    sealed class Result {
        data class Success(val card: Card) : Result()
    }
}
