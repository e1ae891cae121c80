/*
 * Request and result types for SSO authorisation. The result is either the SSO response or an
 * ErrorUnknown holding the throwable.
 */
package com.ixtalia.auth.domain.usecase

import com.ixtalia.domain.common.SsoRequestDM
import com.ixtalia.domain.common.SsoResponseDM

class SsoAuthoriseUseCase {

    data class Request(
        val ssoRequestDM: SsoRequestDM
    )

    sealed class Result {
        data class Success(
            val ssoResponseDM: SsoResponseDM
        ): Result()

        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
