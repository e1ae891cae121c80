/*
 * Loading, success or error states; Error's message defaults to empty.
 */
package uk.co.lanridor.data.model.states

sealed class ViewState {
    object Loading : ViewState()
    data class Error(val message: String = "") : ViewState()
    object Success : ViewState()
}
