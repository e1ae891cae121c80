/*
 * Request and result types for validating a user. Success carries the token response, and any
 * failure is wrapped in ErrorUnknown.
 */
package com.ixtalia.auth.domain.usecase

import com.ixtalia.domain.common.TokenResponseDM
import com.ixtalia.domain.common.ValidateDM

class ValidateUserUseCase {
    data class Request(
        val validateDM: ValidateDM
    )

    sealed class Result {
        data class Success(
            val tokenResponseDM: TokenResponseDM
        ): Result()

        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
