package uk.co.lanridor.zaldemex.model

import app.mapper.ChatEventType
import app.mapper.MessageReadState
import java.util.Date
import mim.MimObject

/**
 * One chat message as the client hands it to the app; subject holds its mime type.
 */
data class MimMessage(
    val id: String,
    val conversationId: String,
    val isGroupConversation: Boolean,
    val timestamp: Date,
    val senderIdentity: MimIdentity,
    val recipientDisplayName: String,
    val text: String,
    val subject: String,
    var status: MessageReadState,
    val systemMessageType: ChatEventType?
) : MimObject {
    val sender: MimIdentity get() = senderIdentity
    val date: Date get() = timestamp
    val sentAt: Date get() = timestamp
    val content: String get() = text
    val body: String get() = text
    val senderDisplayName: String get() = senderIdentity.displayName
    /** The names the chat marker listener reads the conversation and the message by. */
    val chatId: String get() = conversationId
    val isGroupChat: Boolean get() = isGroupConversation
    val messageId: String get() = id
    var readState: MessageReadState
        get() = status
        set(value) { status = value }

    fun getMimeType(): String = subject

    fun getChatEventType(): ChatEventType? = systemMessageType
}
