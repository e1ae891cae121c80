package app.conversation

import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity

/** ConversationEntity under the argument names the conversation query (ConversationAction kind 2) passes. */
internal fun ConversationEntity(id: ConversationId, unreadCount: Int, lastMessage: MessageEntity, draftMessage: String?) =
    ConversationEntity(conversationId = id, unreadCount = unreadCount, lastMessage = lastMessage, draftMessage = draftMessage)
