/*
 * Builds and binds the UPDATE statement that Room runs when handle is called, in one of two forms
 * fixed at construction. The DAO-taking constructor gives type 0, which rewrites a whole
 * conversation row including its embedded last message. The no-argument constructor gives type 1,
 * which rewrites a marker row. createQuery and bind must agree on the form, because bind casts the
 * value to the entity of its type and fills the placeholders by position.
 */
package app.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import dates.DateConverter
import driver.Statement
import driver.bindLong
import codec.MediaCodecHelper
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity

/**
 * Update adapter shared by conversations (type 0) and markers (type 1).
 */
public class ConversationMarkerUpdateAdapter : EntityDeleteOrUpdateAdapter<Any> {
    private val type: Int

    constructor() : super() {
        type = 1
    }

    constructor(dao: ConversationDao) : super() {
        type = 0
    }

    /**
     * UPDATE OR ABORT makes SQLite undo this statement and fail on a constraint conflict. The row
     * to change is picked by the key in the WHERE clause, which is bound to the last placeholders.
     */
    override fun createQuery(): String = when (type) {
        0 -> "UPDATE OR ABORT `conversations` SET `unreadCount` = ?,`draftMessage` = ?,`oldestRetrievedFromMam` = ?,`newestRetrievedFromMam` = ?,`id` = ?,`isGroupConversation` = ?,`message_id` = ?,`message_createdAt` = ?,`message_sentAt` = ?,`message_senderId` = ?,`message_senderDisplayName` = ?,`message_recipientDisplayName` = ?,`message_subject` = ?,`message_body` = ?,`message_status` = ?,`message_systemMessageType` = ?,`message_chatType` = ?,`message_conversationId_id` = ?,`message_conversationId_isGroupConversation` = ? WHERE `id` = ? AND `isGroupConversation` = ?"
        else -> "UPDATE OR ABORT `markers` SET `isIncoming` = ?,`lastDeliveredMessageTimestamp` = ?,`lastReadMessageTimestamp` = ?,`conversationId_id` = ?,`conversationId_isGroupConversation` = ? WHERE `conversationId_id` = ? AND `conversationId_isGroupConversation` = ? AND `isIncoming` = ?"
    }

    override fun bind(statement: Statement, `value`: Any) {
        when (type) {
            0 -> {
                val conversation = `value` as ConversationEntity
                // The imported bindLong extension takes the value first and the placeholder index
                // second, the reverse of bindText and bindNull. Booleans are stored as 1 or 0.
                statement.bindLong(conversation.unreadCount.toLong(), 1)
                val draftMessage = conversation.draftMessage
                if (draftMessage == null) statement.bindNull(2) else statement.bindText(2, draftMessage)

                val afterMam = conversation.oldestRetrievedFromMam
                if (afterMam == null) statement.bindNull(3) else statement.bindText(3, afterMam)

                val beforeMam = conversation.newestRetrievedFromMam
                if (beforeMam == null) statement.bindNull(4) else statement.bindText(4, beforeMam)

                val id = conversation.conversationId
                statement.bindText(5, id.id)
                statement.bindLong((if (id.isGroupConversation) 1 else 0).toLong(), 6)

                // Start of MessageEntity
                val message = conversation.lastMessage
                statement.bindText(7, message.id)

                // Dates go through DateConverter.toTimestamp, and a null result leaves the column
                // NULL.
                val createdInt = DateConverter.toTimestamp(message.createdAt)
                if (createdInt == null) statement.bindNull(8) else statement.bindLong(createdInt, 8)

                val sentInt = DateConverter.toTimestamp(message.sentAt)
                if (sentInt == null) statement.bindNull(9) else statement.bindLong(sentInt, 9)

                statement.bindText(10, message.senderId)
                statement.bindText(11, message.senderDisplayName)
                statement.bindText(12, message.recipientDisplayName)
                statement.bindText(13, message.subject)
                statement.bindText(14, message.body)
                // Status is stored as the name MediaCodecHelper.enumToName returns. The two
                // nullable enums below store their name, or NULL when absent.
                statement.bindText(15, MediaCodecHelper.enumToName(message.status))

                val systemType = message.systemMessageType
                if (systemType == null) statement.bindNull(16) else statement.bindText(16, systemType.name)

                val chatType = message.chatType
                if (chatType == null) statement.bindNull(17) else statement.bindText(17, chatType.name)

                val msgConvId = message.conversationId
                statement.bindText(18, msgConvId.id)
                statement.bindLong((if (msgConvId.isGroupConversation) 1 else 0).toLong(), 19)
                // End of MessageEntity

                val finalConvId = conversation.conversationId
                // Placeholders 20 and 21 are the WHERE key, taken from the same conversationId as
                // 5 and 6, so the row keeps its key. For example, id "c1" with group true binds
                // "c1" and 1 to both pairs.
                statement.bindText(20, finalConvId.id)
                statement.bindLong((if (finalConvId.isGroupConversation) 1 else 0).toLong(), 21)
            }
            else -> {
                val marker = `value` as MarkerEntity
                statement.bindLong((if (marker.isIncoming) 1 else 0).toLong(), 1)
                statement.bindLong(marker.lastDeliveredMessageTimestamp, 2)
                statement.bindLong(marker.lastReadMessageTimestamp, 3)

                val id = marker.conversationId
                statement.bindText(4, id.id)
                statement.bindLong((if (id.isGroupConversation) 1 else 0).toLong(), 5)
                // Each placeholder is bound by index, so binding 8 before 6 and 7 changes nothing.
                // Placeholders 6 to 8 form the WHERE key (conversation id, group flag,
                // isIncoming), so the incoming and outgoing markers of one conversation are
                // separate rows.
                statement.bindLong((if (marker.isIncoming) 1 else 0).toLong(), 8)

                val id2 = marker.conversationId
                statement.bindText(6, id2.id)
                statement.bindLong((if (id2.isGroupConversation) 1 else 0).toLong(), 7)
            }
        }
    }
}
