/*
 * Request and result types for refreshing an access token. The request wraps the domain refresh
 * input, and the result either carries the domain response or wraps a throwable.
 */
package com.ixtalia.auth.domain.usecase

import com.ixtalia.auth.domain.model.RefreshAccessTokenRequestDM
import com.ixtalia.auth.domain.model.RefreshAccessTokenResponseDM

class RefreshAccessTokenUseCase {
    data class Request(
        val refreshAccessTokenRequestDM: RefreshAccessTokenRequestDM
    )

    /**
     * Because Result is sealed, a when that covers Success and ErrorUnknown needs no else branch.
     */
    sealed class Result {

        data class Success(
            val refreshAccessTokenResponseDM: RefreshAccessTokenResponseDM
        ) : Result()

        data class ErrorUnknown(
            val throwable: Throwable
        ) : Result()
    }
}
