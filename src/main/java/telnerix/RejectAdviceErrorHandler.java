/*
 * Maps backend errors from rejecting an advice resolution to toast messages shown through the
 * presenter's view. handleError returns true only when one of its two known codes matched. Unlike
 * the accept handler, its trackAdviceAction acts on the view, calling onStop and then expand on
 * it.
 */
package telnerix;

import uk.co.lanridor.R;
import uk.co.lanridor.data.source.backend.ErrorResponse;

public final class RejectAdviceErrorHandler extends AdviceResolutionObserver {

    public final String actionName = "rejectAdvice";
    public final String actionTitle = "Reject Resolution in Advice Chat";
    public final String actionCode = "REJECT";
    public final SendMessageAdvicePresenter presenter;

    @Override
    public final String getActionName() {
        return actionName;
    }

    @Override
    public final String getType() {
        return actionTitle;
    }

    @Override
    public final String getItemName() {
        return actionCode;
    }

    @Override
    public final void trackAdviceAction() {
        presenter.view.onStop();
        presenter.view.expand();
    }

    public RejectAdviceErrorHandler(SendMessageAdvicePresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    public final boolean handleError(ErrorResponse error) {
        // Stays null when no listed code matched, so handleError returns false and leaves the
        // error to its caller.
        Integer messageId = null;

        ErrorResponse.InternalCode internalCode = error.getInternalCode();
        if (internalCode != null) {
            switch(internalCode) {
                case CONVERSATION_REJECT_NOT_ALLOWED: {
                    messageId = R.string.error_conversation_reject_not_allowed;
                    break;
                }
                case TEAM_IS_NOT_PUBLIC: {
                    messageId = R.string.error_ask_advice_unable_to_reject_team_unavailable;
                    break;
                }
                // Any other code falls through here without a message.
                default: {
                }
            }
        }

        if (messageId != null) {
            presenter.view.showToast(messageId);
            return true;
        }

        return false;
    }
}
