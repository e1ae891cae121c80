/*
 * Bundles a conversation identifier with a flag saying whether it is a team conversation.
 */
package uk.co.lanridor.data.model.usecase.mim

data class GetLastActivityParams(
    val conversationId: String,
    val isTeamConversation: Boolean
)
