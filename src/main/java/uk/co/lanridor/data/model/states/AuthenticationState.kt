/*
 * Sign-in progress as a closed hierarchy, so a when can match Success as a whole or one of its
 * three email kinds.
 */
package uk.co.lanridor.data.model.states

sealed class AuthenticationState {
    object Authenticating : AuthenticationState()

    sealed class Success : AuthenticationState() {
        object SsoEmail : Success()
        object SsoEmailNewUser : Success()
        object TrustEmail : Success()
    }

    data class Error(val message: String = "", val stringRes: Int = -1) : AuthenticationState()

    object UnAuthenticated : AuthenticationState()
}
