/*
 * Authorization outcome: Loading, Success reporting whether the user exists, or Error.
 */
package uk.co.lanridor.data.model.states

import uk.co.lanridor.data.source.backend.ErrorResponse

sealed class AuthorizationState {
    data class Success(val userExists: Boolean) : AuthorizationState()
    /**
     * With no arguments, errorCode takes a fresh ErrorResponse's internalCode and result is -1.
     */
    data class Error(
        val message: String = "",
        val errorCode: ErrorResponse.InternalCode = ErrorResponse().internalCode,
        val result: Int = -1
    ) : AuthorizationState()
    object Loading : AuthorizationState()
}
