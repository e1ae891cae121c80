package uk.co.lanridor.data.model.ui.chat.select

/**
 * Identifies a chosen direct chat by its conversation id, recipient id and title.
 */
data class SelectedDirectChat(
        val conversationId: String,
        val recipientId: Long,
        val title: String
) : BaseSelectedChat
