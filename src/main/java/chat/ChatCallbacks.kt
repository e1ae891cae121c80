package chat

import app.chat.gson.ChatEntryUtils
import ixnevio.ArchivedAdvicePresenter
import uk.co.lanridor.usecase.mim.LoadAuthenticatedUserUseCase
import uk.co.lanridor.zaldemex.model.MimIdentity

/**
 * What the archived advice chat needs to apply chat changes to its list (DispatchingHandler kind
 * 20): the conversation it shows, its presenter and the signed-in user.
 */
class ChatCallbacks(
    @JvmField val viewModel: ArchivedAdvicePresenter,
    @JvmField val conversationId: String,
    @JvmField val loadAuthenticatedUser: LoadAuthenticatedUserUseCase,
    @JvmField val entryUtils: ChatEntryUtils,
) {
    /** The signed-in user, whom new messages are shown for (own messages on the right). */
    val currentUserId: MimIdentity get() = loadAuthenticatedUser.run()
}
