/*
 * Returns one page of a conversation's non-system messages, counted back from the newest, with the
 * page ordered oldest to newest. The inner query sorts matching rows by sentAt descending and
 * applies LIMIT and OFFSET there. As a result, offset skips the newest messages and limit caps the
 * page size, while the outer query re-sorts the chosen rows ascending. invoke binds the four
 * constructor values on the caller's connection and resolves column positions by name. It maps
 * every row to a MessageEntity with the owning MessageDao's dateConverter and closes the statement
 * in finally.
 */
package app.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.team.search.parseEnumOrNull
import logging.SystemMessageTypeConverter
import mappers.nameToEnum
import model.ChatEventType
import model.MessageStatus
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity
import java.util.Date

/**
 * Queries for a page of recent non-system messages, looking back from the most recent message,
 * and returns the page in ascending order of sent time.
 */
internal class RecentMessagesPageQuery(
    val conversationId: String,
    val isGroupConversation: Boolean,
    val limit: Int,
    val offset: Int,
    val dao: MessageDao
) : Function1<SQLiteConnection, List<MessageEntity>> {
    /**
     * The caller supplies the connection and owns any transaction. Only the prepared statement is
     * owned and released here.
     */
    override operator fun invoke(_connection: SQLiteConnection): List<MessageEntity> {
        // Worked example: with ten messages at sentAt 1 to 10, limit 3 and offset 2, the inner
        // query skips 10 and 9 and takes 8, 7 and 6. The outer ORDER BY then returns 6, 7, 8. The
        // next older page of three uses offset 5, which yields 3, 4, 5.
        val _sql: String = "\n" +
            "        SELECT *\n" +
            "        FROM (\n" +
            "            SELECT *\n" +
            "            FROM messages\n" +
            "            WHERE conversationId_id = ?\n" +
            "                AND conversationId_isGroupConversation = ?\n" +
            "                AND systemMessageType IS NULL\n" +
            "            ORDER BY sentAt\n" +
            "            DESC\n" +
            "            LIMIT ?\n" +
            "            OFFSET ?)\n" +
            "        ORDER BY sentAt\n" +
            "        "
        // prepare sits outside the try because a failed prepare leaves nothing to close.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Parameters are numbered from 1 in the order of the ? marks: conversation id, group
            // flag, then the LIMIT and OFFSET inside the subquery.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, conversationId)
            _argIndex = 2
            // true binds as 1 and false as 0, which matches how the column is decoded below.
            val _tmp: Int = if (isGroupConversation) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 3
            // limit and offset are Int values widened to long. In SQLite a negative LIMIT means no
            // upper bound, and an offset past the last matching row gives an empty page.
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, offset.toLong())
            // Positions are resolved once by name before stepping, because SELECT * follows the
            // schema's column order. A missing column throws before any row is mapped.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sentAt")
            val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
            val _columnIndexOfSenderDisplayName: Int = getColumnIndexOrThrow(_stmt,
                    "senderDisplayName")
            val _columnIndexOfRecipientDisplayName: Int = getColumnIndexOrThrow(_stmt,
                    "recipientDisplayName")
            val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
            val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfSystemMessageType: Int = getColumnIndexOrThrow(_stmt,
                    "systemMessageType")
            val _columnIndexOfChatType: Int = getColumnIndexOrThrow(_stmt, "chatType")
            val _columnIndexOfConversationIdId: Int = getColumnIndexOrThrow(_stmt, "conversationId_id")
            val _columnIndexOfConversationIdIsGroupConversation: Int = getColumnIndexOrThrow(_stmt, "conversationId_isGroupConversation")
            // An empty page is returned as an empty list, not null.
            val _result: MutableList<MessageEntity> = mutableListOf<MessageEntity>()
            // Rows arrive in the outer ascending order, so appending keeps the page oldest first.
            while (_stmt.step()) {
                val _item: MessageEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpCreatedAt: Long?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                }
                val _tmp_1: Date? = dao.dateConverter.fromTimestamp(_tmpCreatedAt)
                val _tmpSentAt: Date
                val _tmp_2: Long?
                if (_stmt.isNull(_columnIndexOfSentAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfSentAt)
                }
                val _tmpSentAtDate: Date? = dao.dateConverter.fromTimestamp(_tmp_2)
                // This WHERE clause does not filter on sentAt. A NULL sentAt, or a null result
                // from the converter, therefore throws IllegalStateException. One such row fails
                // the whole page, and finally still closes the statement.
                if (_tmpSentAtDate == null) {
                    error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                }
                _tmpSentAt = _tmpSentAtDate
                val _tmpSenderId: String
                _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
                val _tmpSenderDisplayName: String
                _tmpSenderDisplayName = _stmt.getText(_columnIndexOfSenderDisplayName)
                val _tmpRecipientDisplayName: String
                _tmpRecipientDisplayName = _stmt.getText(_columnIndexOfRecipientDisplayName)
                val _tmpSubject: String
                _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                val _tmpBody: String
                _tmpBody = _stmt.getText(_columnIndexOfBody)
                val _tmpStatus: MessageStatus
                val _tmp_3: String
                _tmp_3 = _stmt.getText(_columnIndexOfStatus)
                _tmpStatus = _tmp_3.nameToEnum()
                val _tmpSystemMessageType: ChatEventType?
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfSystemMessageType)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfSystemMessageType)
                }
                _tmpSystemMessageType = SystemMessageTypeConverter.fromString(_tmp_4)
                val _tmpChatType: String?
                if (_stmt.isNull(_columnIndexOfChatType)) {
                    _tmpChatType = null
                } else {
                    _tmpChatType = _stmt.getText(_columnIndexOfChatType)
                }
                val _tmp_5: String? = _tmpChatType
                val _tmpConversationIdId: String
                _tmpConversationIdId = _stmt.getText(_columnIndexOfConversationIdId)
                val _tmpConversationIdIsGroupConversation: Int
                val _tmp_6: Int
                // Narrowed to Int and tested for non-zero when the ConversationId is built below.
                _tmp_6 = _stmt.getLong(_columnIndexOfConversationIdIsGroupConversation).toInt()
                _tmpConversationIdIsGroupConversation = _tmp_6
                _item =
                        MessageEntity(_tmpId,
                            ConversationId(_tmpConversationIdId, _tmpConversationIdIsGroupConversation != 0),
                            _tmp_1,
                            _tmpSentAt,
                            _tmpSenderId,
                            _tmpSenderDisplayName,
                            _tmpRecipientDisplayName,
                            _tmpSubject,
                            _tmpBody,
                            _tmpStatus,
                            _tmpSystemMessageType, _tmp_5.parseEnumOrNull())
                _result.add(_item)
            }
            // Returned from inside try; finally closes the statement before the list reaches the
            // caller.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
