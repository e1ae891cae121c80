/*
 * Result types for this use case: a list of domain entities on success, or the raised Throwable on
 * failure.
 */
package com.ixtalia.cards.domain.usecase

import app.model2.DomainEntity

class LoadAssigneesForACardUseCase {

    sealed class Result {

        data class Success(val assignees: List<DomainEntity>) : Result()
        data class ErrorUnknown(val throwable: kotlin.Throwable) : Result()
    }
}
