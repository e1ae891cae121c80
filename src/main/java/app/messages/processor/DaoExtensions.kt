package app.messages.processor

import app.data.room.MessageDao
import messaging.MessageStatus
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity

// The message dao calls the outgoing message processor makes.

/** The stored message with this id; it must exist. */
fun MessageDao.findById(id: String?): MessageEntity =
    getMessageById(id!!) ?: throw IllegalStateException("no message $id")

fun MessageDao.updateStatus(id: String?, status: MessageStatus) = updateStatus(id!!, status)

/** An image message's body holds its image id: the placeholder is replaced once the upload is done. */
fun MessageDao.updateDownloadImageId(downloadImageId: String, messageId: String) {
    androidx.room.util.performBlocking(db, false, true) { connection ->
        val statement = connection.prepare("UPDATE messages SET body = ? WHERE id = ?")
        try {
            statement.bindText(1, downloadImageId)
            statement.bindText(2, messageId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}

/** The name the send code reads the recipient's display name under. */
val app.mapper.ConversationSummary.recipientName: String get() = recipientDisplayName
