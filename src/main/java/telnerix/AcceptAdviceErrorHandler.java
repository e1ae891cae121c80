/*
 * Turns a backend error from accepting an advice resolution into a toast for the user. Each known
 * internal code maps to a string resource, which is shown through the presenter's view.
 * handleError returns true when it showed a message and false otherwise, so the caller can handle
 * the error some other way. trackAdviceAction does nothing for this action.
 */
package telnerix;

import uk.co.lanridor.R;
import uk.co.lanridor.data.source.backend.ErrorResponse;

public final class AcceptAdviceErrorHandler extends AdviceResolutionObserver {
    public final String actionName = "acceptAdvice";
    public final String actionTitle = "Accept Resolution in Advice Chat";
    public final String actionCode = "ACCEPT";

    public final SendMessageAdvicePresenter presenter;
    @Override
    public final String getActionName() {
        return actionName;
    }

    @Override
    public final String getItemName() {
        return actionTitle;
    }

    @Override
    public final void trackAdviceAction() { }

    @Override
    public final String getType() {
        return actionCode;
    }

    public AcceptAdviceErrorHandler(SendMessageAdvicePresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    public final boolean handleError(ErrorResponse error) {
        // Stays null for any code not listed below, which is what makes handleError return false.
        Integer messageId = null;

        ErrorResponse.InternalCode internalCode = error.getInternalCode();
        // An error without an internal code is never handled here.
        if (internalCode != null) {
            switch(internalCode) {
                case CONVERSATION_NOT_RESOLVED: {
                    messageId = R.string.error_conversation_not_resolved;
                    break;
                }
                case CONVERSATION_ALREADY_ACCEPTED: {
                    messageId = R.string.error_conversation_already_accepted;
                    break;
                }
                case TEAM_IS_NOT_PUBLIC: {
                    messageId = R.string.error_ask_advice_unable_to_accept_team_unavailable;
                    break;
                }
                case CONVERSATION_ACCEPT_NOT_ALLOWED: {
                    messageId = R.string.error_conversation_accept_not_allowed;
                    break;
                }
                default: {
                    break;
                }
            }
        }

        if (messageId != null) {
            // At most one message is shown per error, since each case sets the id once and then
            // breaks.
            presenter.view.showToast(messageId);
            return true;
        }

        return false;
    }
}
