/*
 * Receives the result of the authorize request started by LoginInputViewModel and turns it into an
 * authenticationState value, which LoginStateObserver renders.
 */
package app.login.input

import io.reactivex.observers.DisposableCompletableObserver
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.states.AuthenticationState

class TrustEmailObserver(private val viewModel: LoginInputViewModel) : DisposableCompletableObserver() {
    override fun onComplete() {
        // The address is saved in preferences before Success is published, so it is already stored
        // when the fragment reacts and navigates.
        viewModel.preferences.setUserEmail(viewModel.normalizedEmail)
        viewModel.authenticationState.value = AuthenticationState.Success.TrustEmail
    }

    /**
     * A 422 publishes UnAuthenticated (the address is not whitelisted); otherwise a message becomes
     * Error and no message clears the state.
     */
    override fun onError(throwable: Throwable) {
        ErrorHelper.parseErrorResponse(throwable).run {
            when {
                // parseErrorResponse can give null, which falls through to the message checks.
                this != null && statusCode == LoginInputViewModel.HTTP_VALIDATION_FAILED -> {
                    viewModel.authenticationState.value = AuthenticationState.UnAuthenticated
                }
                throwable.message != null -> viewModel.authenticationState.value = AuthenticationState.Error(throwable.message.toString())
                else -> viewModel.authenticationState.value = null
            }
        }
    }
}
