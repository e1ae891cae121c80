/*
 * Request and result types for listing cards: a sort key and assignee filter go in, and a card
 * list or an error comes out.
 */
package com.ixtalia.cards.domain.usecase

import card.Card

class LoadCardsUseCase {
    data class Request(
        val sortBy: String,
        val assignee: String,
        val assigneeId: Long
    )

    sealed class Result {
        /**
         * Holds a whole list, although the property name is singular.
         */
        data class Success(val card: List<Card>) : Result()
        data class ErrorUnknown(val throwable: kotlin.Throwable) : Result()
    }
}
