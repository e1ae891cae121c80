package com.ixtalia.user.domain.usecases

import app.model2.UserDM

/**
 * Sends the edited user and gives back the user the backend holds.
 */
class UpdateUserUseCase {

    data class Request(val userDM: UserDM)

    sealed class Result : results.UpdateUserResult {
        data class Success(val userDM: UserDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
