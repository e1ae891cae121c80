/*
 * Binds chat SDK entities into Room insert statements. createQuery picks the SQL by kind, and bind
 * fills its placeholders in the same column order. Both methods hand the thirteen message columns
 * to bindMessage, so a conversation's last message and a stored message are laid out the same way.
 * Nullable text goes through bindText, which binds NULL for a null value. Both methods throw
 * IllegalStateException for any kind other than 2, 4, 5 or 6, so createQuery and bind must always
 * be given the same kind.
 */
package app.team.search

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import converters.DateConverter
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity

/**
 * Room insert adapter of the chat SDK database; kind picks the table: 2 conversations, 4 markers,
 * 5 messages, 6 messages replacing a row with the same id. owner is the DAO that holds it.
 */
class RoomAdapter @JvmOverloads constructor(val kind: Int, val owner: Any? = null) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String = when (kind) {
        // Nineteen placeholders: six of the conversation's own columns, then the thirteen message_
        // columns of its last message, which bind starts at index 7 (6 + 13 = 19). OR ABORT makes
        // a conflicting row fail the insert.
        2 -> "INSERT OR ABORT INTO `conversations` (`unreadCount`,`draftMessage`,`oldestRetrievedFromMam`,`newestRetrievedFromMam`,`id`,`isGroupConversation`,`message_id`,`message_createdAt`,`message_sentAt`,`message_senderId`,`message_senderDisplayName`,`message_recipientDisplayName`,`message_subject`,`message_body`,`message_status`,`message_systemMessageType`,`message_chatType`,`message_conversationId_id`,`message_conversationId_isGroupConversation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT OR ABORT INTO `markers` (`isIncoming`,`lastDeliveredMessageTimestamp`,`lastReadMessageTimestamp`,`conversationId_id`,`conversationId_isGroupConversation`) VALUES (?,?,?,?,?)"
        // Kinds 5 and 6 share MESSAGE_COLUMNS and the same binding. Only the conflict clause
        // differs: ABORT fails the insert on a conflicting row, while REPLACE deletes that row and
        // inserts the new one.
        5 -> "INSERT OR ABORT INTO `messages` ($MESSAGE_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `messages` ($MESSAGE_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // 1 (askadvices) and 3 (fileMessages) wait for their entity classes.
        else -> throw IllegalStateException("No insert for kind $kind")
    }

    /**
     * The entity is cast to the class its kind expects, so an entity of the wrong class throws
     * ClassCastException here.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            2 -> {
                val conversation = entity as ConversationEntity
                statement.bindLong(1, conversation.unreadCount.toLong())
                bindText(statement, 2, conversation.draftMessage)
                bindText(statement, 3, conversation.oldestRetrievedFromMam)
                bindText(statement, 4, conversation.newestRetrievedFromMam)
                statement.bindText(5, conversation.conversationId.id)
                statement.bindBoolean(6, conversation.conversationId.isGroupConversation)
                // With first = 7, the last message fills indexes 7 through 19, the last
                // placeholder of the kind 2 query.
                bindMessage(statement, 7, conversation.lastMessage)
            }
            4 -> {
                val marker = entity as MarkerEntity
                statement.bindBoolean(1, marker.isIncoming)
                statement.bindLong(2, marker.lastDeliveredMessageTimestamp)
                statement.bindLong(3, marker.lastReadMessageTimestamp)
                statement.bindText(4, marker.conversationId.id)
                statement.bindBoolean(5, marker.conversationId.isGroupConversation)
            }
            // With first = 1, a message fills indexes 1 through 13.
            5, 6 -> bindMessage(statement, 1, entity as MessageEntity)
            else -> throw IllegalStateException("No insert for kind $kind")
        }
    }

    /** The thirteen message columns from index first on, in MESSAGE_COLUMNS order. */
    fun bindMessage(statement: SQLiteStatement, first: Int, message: MessageEntity) {
        statement.bindText(first, message.id)
        // createdAt can convert to null and is then bound as NULL. sentAt is read straight through
        // .time with no null branch.
        val createdAt = DateConverter.toTimestamp(message.createdAt)
        if (createdAt == null) statement.bindNull(first + 1) else statement.bindLong(first + 1, createdAt)
        statement.bindLong(first + 2, message.sentAt.time)
        statement.bindText(first + 3, message.senderId)
        statement.bindText(first + 4, message.senderDisplayName)
        statement.bindText(first + 5, message.recipientDisplayName)
        statement.bindText(first + 6, message.subject)
        statement.bindText(first + 7, message.body)
        // Enums are stored by name. status is bound directly, while systemMessageType and chatType
        // may be null and become NULL. parseEnumOrNull in this package turns a chatType name back
        // into its ChatType.
        statement.bindText(first + 8, message.status.name)
        bindText(statement, first + 9, message.systemMessageType?.name)
        bindText(statement, first + 10, message.chatType?.name)
        statement.bindText(first + 11, message.conversationId.id)
        // Index first + 12 is the thirteenth column. That is 13 for a message and 19 inside a
        // conversation.
        statement.bindBoolean(first + 12, message.conversationId.isGroupConversation)
    }

    /**
     * Shared by both tables' nullable text columns, so that no null reaches bindText.
     */
    private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    companion object {
        /**
         * This order must match the offsets in bindMessage: `id` at first through
         * `conversationId_isGroupConversation` at first + 12.
         */
        private const val MESSAGE_COLUMNS = "`id`,`createdAt`,`sentAt`,`senderId`,`senderDisplayName`,`recipientDisplayName`,`subject`,`body`,`status`,`systemMessageType`,`chatType`,`conversationId_id`,`conversationId_isGroupConversation`"
    }
}
