/*
 * Receives the result of an authorization-code request and logs it under the "AuthorizationCodeVM"
 * tag. It then passes an AuthorizationState built from that result to k on the view model's
 * authorizationLiveData. A Boolean success is wrapped as Success, and a Throwable becomes an Error
 * that carries either a specific internal code or a message.
 */
package app.authorizationcode

import android.util.Log
import app.logging.AppLog
import io.reactivex.observers.b_2
import java.net.HttpURLConnection
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.states.AuthorizationState
import uk.co.lanridor.data.source.backend.ErrorResponse

class AuthorizationObserver(
    val viewModel: AuthorizationCodeViewModel,
) : b_2<Boolean>() {
    override fun onSuccess(response: Boolean) {
        val logger = AppLog.logger
        logger.tag("AuthorizationCodeVM")
        logger.log(Log.INFO, null, "onSuccess")
        viewModel.authorizationLiveData.k(AuthorizationState.Success(response))
    }

    override fun onError(error: Throwable) {
        val defaultErrorMessage = viewModel.defaultErrorMessage
        val mutableAuthorizationStage = viewModel.authorizationLiveData
        val logger = AppLog.logger
        logger.tag("AuthorizationCodeVM")
        logger.log(Log.ERROR, error, "onError: ")
        // A parsed 401 response with one of the three listed internal codes yields an Error
        // carrying just that code, e.g. a 401 with INVALID_AUTHORIZATION_CODE. A 401 with another
        // code, a non-401 status, or an error that parseErrorResponse returns null for gives an
        // Error with the exception message instead, or with defaultErrorMessage when that message
        // is null.
        ErrorHelper
            .parseErrorResponse(error)
            ?.takeIf { it.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED }
            ?.let { errorResponse ->
                when (errorResponse.internalCode) {
                    ErrorResponse.InternalCode.EXPIRED_AUTHORIZATION_TOKEN,
                    ErrorResponse.InternalCode.TOO_MANY_ATTEMPTS_AUTHORIZATION_CODE,
                    ErrorResponse.InternalCode.INVALID_AUTHORIZATION_CODE,
                    -> mutableAuthorizationStage.k(
                        AuthorizationState.Error(errorCode = errorResponse.internalCode),
                    )
                    else -> mutableAuthorizationStage.k(
                        AuthorizationState.Error(message = error.message ?: defaultErrorMessage),
                    )
                }
            } ?: mutableAuthorizationStage.k(AuthorizationState.Error(message = error.message ?: defaultErrorMessage))
    }
}
