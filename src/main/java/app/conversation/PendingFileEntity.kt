package app.conversation

import chat.ChatType
import java.util.Date
import messaging.MessageStatus

/**
 * A file message waiting to be uploaded and sent (a row of the SDK's fileMessages table): the file,
 * the users, teams or advice chats it goes to (comma-joined ids), and its send status.
 */
data class PendingFileEntity(
    val id: Long,
    val createdAt: Date,
    val sentAt: Date,
    val filePath: String,
    val userIds: String?,
    val teamIds: String?,
    val adviceIds: String?,
    val photoQuality: Int,
    val status: MessageStatus,
    val conversationId: String?,
    val chatType: ChatType?,
    val fileBlob: ByteArray?,
)
