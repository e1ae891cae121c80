package app.chat.marker

import app.log.Logger2
import app.mapper.EntityMessageItem
import io.reactivex.Completable
import org.jivesoftware.smack.packet.Message
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import zp.b_2

private const val TAG = "ResendPendingMessagesUseCase"

/**
 * Sends again, oldest first, the messages of a conversation that are still PENDING or QUEUED
 * (written while offline or not acked before the connection dropped).
 */
class ResendPendingMessagesUseCase(val sendUseCase: MessageSendUseCase) {

    fun resendPendingChatMessages(conversationId: String): b_2 = b_2.from(Completable.fromAction {
        val repository = sendUseCase.xmppSender.chatSessionStore
        // A conversation id names either a direct or a team conversation.
        val pending = (repository.getPendingMessages(ConversationId(conversationId, false)) +
            repository.getPendingMessages(ConversationId(conversationId, true)))
            .map(::EntityMessageItem)
            .sortedBy { it.time }
        Logger2.i(TAG, "resendPendingChatMessages: ${pending.size} for $conversationId")
        for (item in pending) {
            val entity = item.message
            val isGroup = entity.conversationId.isGroupConversation
            val stanza = Message(sendUseCase.chatRepository.buildJidString(entity.conversationId.id, isGroup), null)
            stanza.stanzaId = entity.id
            stanza.body = entity.body
            stanza.subject = entity.subject
            stanza.type = if (isGroup) Message.Type.groupchat else Message.Type.chat
            sendUseCase.xmppSender.sendXmppMessage(stanza, false, null)
        }
    }.subscribeOn(sendUseCase.commonScheduler))
}
