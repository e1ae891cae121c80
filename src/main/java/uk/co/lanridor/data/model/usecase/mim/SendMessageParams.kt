package uk.co.lanridor.data.model.usecase.mim

import chat.ChatType

/**
 * Generic over the content type, so one parameter shape serves any message content; chatType may
 * be null when unknown.
 */
data class SendMessageParams<T>(
    /**
     * Represents the content of the message to be sent.
     */
    val content: T,
    /**
     * Identifier of the conversation where the message will be sent.
     */
    val conversationId: String,

    /**
     * Whether the conversation is a team conversation.
     */
    val isTeamConversation: Boolean,

    /**
     * Display name of the message recipient.
     */
    val recipientDisplayName: String,

    /**
     * Type of the chat the message is sent to, if known.
     */
    val chatType: ChatType?
)
