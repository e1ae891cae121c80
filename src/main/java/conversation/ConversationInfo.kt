package conversation

/**
 * A conversation found by its JID: its local part and whether it is a group (team) conversation.
 */
data class ConversationInfo(
    val conversationId: String,
    val isGroupConversation: Boolean
)
