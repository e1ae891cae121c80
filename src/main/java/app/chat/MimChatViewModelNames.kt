package app.chat

import ixnevio.ArchivedAdvicePresenter
import uk.co.lanridor.data.model.ui.MessageModel

// The archived advice presenter's members under the names DispatchingHandler calls.

/** Fills in the sender's status before the message goes into the list. */
fun ArchivedAdvicePresenter.prepareMessage(message: MessageModel) = applyUserStatus(message)

/** Reloads the newest page of messages. */
fun ArchivedAdvicePresenter.refreshMessages() = loadMessages(0)

/** In an archived advice every resolution is shown disabled: it can no longer be acted on. */
fun ArchivedAdvicePresenter.Companion.shouldDisableResolution(message: MessageModel): Boolean =
    ArchivedAdvicePresenter.isResolutionAdvice(message)
