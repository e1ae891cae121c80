/*
 * Defines logout's result type, whose only case wraps an unexpected throwable.
 */
package com.ixtalia.login.domain.usecases

class LogoutUseCase(
) {
    sealed class Result  {
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
