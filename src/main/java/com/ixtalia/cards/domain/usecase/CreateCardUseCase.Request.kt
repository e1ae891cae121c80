/*
 * Declares only the input and outcome types for creating a card.
 */
package com.ixtalia.cards.domain.usecase

import card.Card

class CreateCardUseCase {
    data class Request(
        val card: Card,
        val assignee: String,
        val assigneeId: Long,
        val withEmptyTask: Boolean
    )

    /**
     * Because the class is sealed, a when over it must cover both Success and ErrorUnknown.
     */
    sealed class Result {
        data class Success(val card: Card) : Result()
        data class ErrorUnknown(val throwable: kotlin.Throwable) : Result()
    }
}
