/*
 * Request and result types for authorising a user from an AuthDM. ErrorUnknown is the only result
 * case here.
 */
package com.ixtalia.auth.domain.usecase

import com.ixtalia.domain.common.AuthDM

class AuthoriseUserUseCase {
    data class Request(
        val authDM: AuthDM
    )

    sealed class Result {

        data class ErrorUnknown(
            val throwable: Throwable
        ) : Result()
    }
}
