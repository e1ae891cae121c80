package uk.co.lanridor.data.model.usecase.mim

import uk.co.lanridor.zaldemex.model.MimMessageId

/**
 * Only imageId has a default, so every other field must be supplied; the message is identified by
 * conversationId together with messageId.
 */
data class UpdateMessageParams(
    /**
     * Identifier of the conversation that contains the message to be updated.
     */
    val conversationId: String,

    /**
     * Identifier of the message to be updated.
     */
    val messageId: MimMessageId,

    /**
     * Whether the conversation is a team conversation.
     */
    val isTeamConversation: Boolean,

    /**
     * Display name of the message recipient.
     */
    val recipientDisplayName: String,

    /**
     * Image identifier associated with the message.
     * Defaults to an empty string.
     */
    val imageId: String = ""
)
