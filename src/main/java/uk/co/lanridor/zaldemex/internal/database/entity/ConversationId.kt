package uk.co.lanridor.zaldemex.internal.database.entity

/**
 * Both fields form the key: the same id with a different isGroupConversation is a different
 * conversation.
 */
internal data class ConversationId(
    var id: String,
    var isGroupConversation: Boolean
) {
    companion object
}
