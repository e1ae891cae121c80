package com.ixtalia.user.domain.usecases

import app.model2.UserDM
import com.ixtalia.domain.common.TokenResponseDM

/**
 * Creates a user with the creation token from the sign-up flow.
 */
class CreateUserUseCase {

    data class Request(val userDM: UserDM, val authCode: String)

    sealed class Result {
        data class Success(val tokenResponseDM: TokenResponseDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
        /** The request could not reach the server. */
        object ConnectionError : Result()
        data class Error400(val throwable: Throwable) : Result()
    }
}
