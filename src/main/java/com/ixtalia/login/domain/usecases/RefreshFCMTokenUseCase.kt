/*
 * Wraps a RefreshFCMTokenDM as the request; the result's only case carries an unexpected
 * throwable.
 */
package com.ixtalia.login.domain.usecases

import com.ixtalia.domain.common.RefreshFCMTokenDM

class RefreshFCMTokenUseCase(

) {
    data class Request(val refreshFCMTokenDM: RefreshFCMTokenDM)

    sealed class Result  {
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }

}
