package com.ixtalia.cards.domain.usecase

import card.Card
import app.util3.CommonUtils

class LoadCardDetailsUseCase {
    sealed class Result {
        /**
         * Success wraps a single card. No error case is declared here.
         */
        data class Success(val card: Card) : CommonUtils()
    }
}
