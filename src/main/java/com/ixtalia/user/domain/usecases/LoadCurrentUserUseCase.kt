package com.ixtalia.user.domain.usecases

import app.model2.UserDM

/**
 * Loads the user behind the current session.
 */
class LoadCurrentUserUseCase {

    sealed class Result {
        data class Success(val userDM: UserDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
        data class ErrorTokenExpired(val throwable: Throwable) : Result()
    }
}
