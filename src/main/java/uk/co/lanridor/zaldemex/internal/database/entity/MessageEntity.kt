/*
 * Stores one chat message and turns it into the model type MimMessage. The secondary constructor
 * builds an entity from a Smack Message stanza: the id comes from the stanza id, the subject and
 * body get fallbacks, the status starts as SENT, and the display names come from a
 * forward:display-names extension. toMimMessage splits the conversation id into its string and its
 * group flag. It maps the status and the optional system type through map().
 */
package uk.co.lanridor.zaldemex.internal.database.entity

import chat.ChatType
import app.xmpp.extensions.DisplayNamesExtension
import logging.Logger2
import app.mapper.ContentType
import messaging.ChatEventType
import messaging.MessageStatus
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StandardExtensionElement
import uk.co.lanridor.zaldemex.model.MimIdentity
import uk.co.lanridor.zaldemex.model.MimMessage
import java.util.Date

data class MessageEntity(
    var id: String,
    var conversationId: ConversationId,
    var createdAt: Date?,
    var sentAt: Date,
    var senderId: String,
    var senderDisplayName: String,
    var recipientDisplayName: String,
    var subject: String,
    var body: String,
    var status: MessageStatus,
    var systemMessageType: ChatEventType?,
    var chatType: ChatType?,
) {
    /** The message's id, as the marker processing reads it. */
    val messageId: String get() = id

    fun toMimMessage(): MimMessage {
        return MimMessage(
            id = id,
            conversationId = conversationId.id,
            isGroupConversation = conversationId.isGroupConversation,
            timestamp = sentAt,
            senderIdentity = MimIdentity(senderId, senderDisplayName),
            recipientDisplayName = recipientDisplayName,
            text = body,
            subject = subject,
            status = status.map(),
            systemMessageType = systemMessageType?.map()
        )
    }

    /**
     * The display names start as empty strings and are overwritten in the body below. A missing
     * subject falls back to ContentType.TEXT_PLAIN.text, and a missing body becomes an empty
     * string.
     */
    constructor(message: Message, senderId: String, conversationId: ConversationId, created: Date?, sent: Date) : this(
        message.stanzaId,
        conversationId,
        created,
        sent,
        senderId,
        "",
        "",
        message.subject ?: ContentType.TEXT_PLAIN.text,
        message.body ?: "",
        MessageStatus.SENT,
        null,
        null
    ) {
        val extension = message.getExtension("forward:display-names")
        val jbDisplayNameExtension= if (extension == null) {
                Logger2.warn("DisplayNameExtensionElement", "message doesn't contain forward:display-names element")
                // With no extension, placeholder names are used and a warning is logged, so
                // construction still completes.
                DisplayNamesExtension(senderName = "[sender]", recipientName = "[recipient]")
        } else {
            // If the element found under this name is not a StandardExtensionElement, this cast
            // throws a ClassCastException.
            val fbExtension = extension as StandardExtensionElement
            val senderName = fbExtension.getAttributeValue("sender")
            val recipientName = fbExtension.getAttributeValue("recipient")
            DisplayNamesExtension(senderName, recipientName)
        }

        senderDisplayName = jbDisplayNameExtension.senderName
        recipientDisplayName = jbDisplayNameExtension.recipientName
    }
}
