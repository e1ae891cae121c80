package com.ixtalia.user.domain.usecases

/**
 * Deletes the current user's avatar.
 */
class DeleteAvatarUseCase {

    sealed class Result {
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
