package com.ixtalia.user.domain.usecases

/**
 * Updates the current user's status.
 */
class UpdateUserStatusUseCase {

    sealed class Result {
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
