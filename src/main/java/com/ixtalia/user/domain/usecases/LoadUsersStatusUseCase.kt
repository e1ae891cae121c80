package com.ixtalia.user.domain.usecases

import app.model2.UserDM

/**
 * Loads the status of the given users.
 */
class LoadUsersStatusUseCase {

    data class Request(val userIds: List<Long>)

    sealed class Result {
        data class Success(val userDMs: List<UserDM>) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
