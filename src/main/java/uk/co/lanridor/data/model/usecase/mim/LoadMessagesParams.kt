/*
 * Bundles a conversation identifier and group flag with offset and limit integers as one immutable
 * value.
 */
package uk.co.lanridor.data.model.usecase.mim

data class LoadMessagesParams(
    val conversationId: String,
    val isGroupConversation: Boolean,
    val offset: Int,
    val limit: Int
)
