package com.ixtalia.user.domain.usecases

import app.model2.UserDM

/**
 * Loads one user.
 */
class LoadUserUseCase {

    sealed class Result {
        data class Success(val userDM: UserDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
