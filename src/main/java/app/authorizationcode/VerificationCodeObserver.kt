/*
 * Observes a request that only completes or fails and logs each outcome under the
 * "AuthorizationCodeVM" tag. It passes a VerificationCodeState to k on verificationCodeLiveData:
 * Success on completion, otherwise an Error with the exception message.
 */
package app.authorizationcode

import android.util.Log
import app.logging.AppLog
import io.reactivex.observers.a_2
import uk.co.lanridor.data.model.states.VerificationCodeState

class VerificationCodeObserver(
    val viewModel: AuthorizationCodeViewModel,
) : a_2(0) {
    override fun onComplete() {
        val logger = AppLog.logger
        logger.tag("AuthorizationCodeVM")
        logger.log(Log.INFO, null, "onComplete")
        viewModel.verificationCodeLiveData.k(VerificationCodeState.Success)
    }

    override fun onError(error: Throwable) {
        val logger = AppLog.logger
        logger.tag("AuthorizationCodeVM")
        logger.log(Log.ERROR, error, "onError: ")
        // A null message falls back to defaultErrorMessage.
        viewModel.verificationCodeLiveData.k(
            VerificationCodeState.Error(
                error.message ?: viewModel.defaultErrorMessage,
            ),
        )
    }
}
