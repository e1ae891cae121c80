/*
 * Holds a conversation's unread count, last message and draft; the two body properties start null
 * and stay out of data-class equality and copy.
 */
package uk.co.lanridor.zaldemex.internal.database.entity

data class ConversationEntity(
    var conversationId: ConversationId,
    var unreadCount: Int,
    var lastMessage:  MessageEntity,
    var draftMessage: String?
) {
    var newestRetrievedFromMam: String? = null
    var oldestRetrievedFromMam: String? = null
}
