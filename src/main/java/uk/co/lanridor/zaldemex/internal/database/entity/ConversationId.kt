package uk.co.lanridor.zaldemex.internal.database.entity

/**
 * Both fields form the key: the same id with a different isGroupConversation is a different
 * conversation.
 */
data class ConversationId(
    var id: String,
    var isGroupConversation: Boolean
) {
    /** The user part of the conversation id (before any '@'): the other user's id in a direct conversation. */
    val domain: String get() = id.substringBefore('@')

    /** Whether this is a group (team) conversation, as the message processors ask it. */
    val isGroup: Boolean get() = isGroupConversation

    companion object
}
