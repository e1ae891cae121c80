package app.chat.background

import logging.AppLog
import uk.co.lanridor.data.model.ui.chat.select.BaseSelectedChat
import uk.co.lanridor.zaldemex.model.MimMessageId

/**
 * Completion observer of the "image shared" notice to a chat's members (kind 1 a team, 0 a
 * direct chat, id the team or the recipient). Once the notice is out, the chat message
 * messageId is updated with the photo.
 */
class ChatImageShareObserver(
    val sharer: ChatImageSharer,
    val chat: BaseSelectedChat,
    val imageId: String,
    val messageId: MimMessageId,
    val id: Long,
    val kind: Int
) : io.reactivex.observers.a_2(0) {

    public override fun onComplete() {
        val logger = AppLog.logger
        logger.tag("h")
        logger.log(4, null, if (kind == 1) "notifyChatImageSharedToTeam: teamId: $id" else "notifyChatImageShared: userId: $id")
        sharer.updateMessageWithPhoto(chat, imageId, messageId, ChatCallbackObserver(sharer, null, 0))
    }

    public override fun onError(e: Throwable) {
        val logger = AppLog.logger
        logger.tag("h")
        logger.log(6, e, "notifyChatImageShared: onError: ")
        (sharer.errorListener ?: return).reportError(e)
    }
}
