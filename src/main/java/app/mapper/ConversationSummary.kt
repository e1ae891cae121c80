/*
 * Holds the fields of one conversation summary; only preview and status may be null.
 */
package app.mapper

import chat.ChatType

class ConversationSummary(
    val conversationId: String,
    val unread: Boolean,
    val recipientDisplayName: String,
    val subject: String,
    val preview: String?,
    val status: ChatType?
)
