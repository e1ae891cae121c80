/*
 * Observes an unresolve (reject) request for the advice. Completion hides loading, besides the
 * base class's events, and a failure leaves the advice chat unless it is a 403 whose internal code
 * is handled here.
 */
package telnerix

import chat.advice.ChatAdvicePresenter
import uk.co.lanridor.R
import uk.co.lanridor.data.source.backend.ErrorResponse

class RejectAdviceObserver(private val presenter: SendMessageAdvicePresenter) : AdviceResolutionObserver(presenter) {
  override val type: String
    get() = "Reject Resolution in Advice Chat"
  override val itemName: String
    get() = "REJECT"
  override val actionName: String
    get() = "rejectAdvice"

  /**
   * Handles the 403 responses of a rejection. When the team is unavailable, the chat is left and the user
   * is told so.
   */
  override fun handleError(errorResponse: ErrorResponse): Boolean = when (errorResponse.internalCode) {
    // A rejection that is not allowed counts as handled, with no UI change and no error shown.
    ErrorResponse.InternalCode.CONVERSATION_REJECT_NOT_ALLOWED -> true
    ErrorResponse.InternalCode.TEAM_IS_NOT_PUBLIC -> {
      presenter.view.run {
        resetState()
        (fragment.callback!!.presenter as ChatAdvicePresenter).adviceView?.exitChat()
        showToast(R.string.error_ask_advice_unable_to_reject_team_unavailable)
      }
      true
    }
    else -> false
  }

  /**
   * Unhandled failures reset the view and exit the chat before the base class shows the error.
   */
  override fun reportError(error: Throwable) {
    presenter.view.run {
      resetState()
      (fragment.callback!!.presenter as ChatAdvicePresenter).adviceView?.exitChat()
    }
    super.reportError(error)
  }

  override fun trackAdviceAction() {
    presenter.view.hideLoading()
  }
}
