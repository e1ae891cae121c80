/*
 * Maps an incoming message to the conversation it belongs to. Group chats are keyed by the sender
 * side. For one-to-one messages, the static getConversationJid is compared with the current
 * identity to pick between the sender and recipient sides. Subclasses share this logic through the
 * injected IdentityManager.
 */
package app.messages.processor

import app.cache.ListenerRegistry
import app.connection2.IdentityManager
import app.jid.JidParser
import app.jid.P
import app.jid.W
import org.jivesoftware.smack.packet.Message
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId

abstract class BaseMessageProcessor(private val userProvider: IdentityManager) {
    /**
     * Group status comes only from the groupchat type, and it is stored in the returned id
     * alongside the chosen address.
     */
    fun toConversationId(message: Message): ConversationId {
        val isGroup = message.type == Message.Type.groupchat
        val conversationJid = if (isGroup) {
            message.from.W().c
        } else if (userProvider.requireIdentity().jid == getConversationJid(message)) {
            message.to.W().c
        } else {
            message.from.W().c
        }
        return ConversationId(conversationJid, isGroup)
    }

    companion object {
        @JvmStatic
        fun getConversationJid(message: Message): String = when (message.type) {
            Message.Type.chat -> message.from.W().c
            // Group chat senders are resolved from the resource part of the sender address.
            Message.Type.groupchat -> JidParser.parse(message.from.P().c).W().c
            else -> {
                // An unexpected type, such as normal or headline, is logged at level 5 with a
                // fixed tag. The method then falls back to the same sender value used for chat.
                val logger = ListenerRegistry.defaultListener
                logger.tag("BaseStanzaProcessor")
                logger.log(5, null, "unexpected message type? ${message.type}")
                message.from.W().c
            }
        }
    }
}
