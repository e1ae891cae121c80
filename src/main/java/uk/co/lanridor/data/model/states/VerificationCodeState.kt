/*
 * Three verification outcomes: loading, success, or an error with an optional message.
 */
package uk.co.lanridor.data.model.states

sealed class VerificationCodeState {
    object Loading : VerificationCodeState()
    data class Error(val message: String = "") : VerificationCodeState()
    object Success : VerificationCodeState()
}
