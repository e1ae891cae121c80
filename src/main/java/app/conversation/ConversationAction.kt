/*
 * Packs several unrelated one-argument actions into one function object, with kind chosen at
 * construction and conversationId and byTeam as the shared inputs. For kinds 2 to 5 the argument
 * is cast to a_2, and each branch runs SQL against the conversations, markers or messages table.
 * The SQL matches a conversation by its id string plus a group flag stored as 0 or 1. Kind 2 turns
 * the matching row into a ConversationEntity with an embedded MessageEntity, or null. Kind 0 takes
 * a Throwable, and the catch-all takes a Boolean plus a GalleryFragment passed as conversationId,
 * so what both inputs mean depends on kind.
 */
package app.conversation

import android.view.View
import chat.ChatType
import app.data.room.ConversationDao
import app.date.DateConverter
import app.log.MimLog
import app.message.ChatEventType
import app.message.MessageStatus
import app.team.search.SearchTextUtils
import app.team.search.E
import app.team.search.Y
import app.team.search.f
import app.team.search.p0
import app.team.search.v0
import codec.MediaCodecHelper
import common.l_2
import i0.f_2
import java.util.Date
import logging.SystemMessageTypeConverter
import m9.a_2
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity
import uk.co.lanridor.screen.gallery.GalleryFragment

// kind selects the action: 0 logs a lookup error, 1 to 5 run conversation queries,
// any other value updates the gallery's send-to-email button.
class ConversationAction(
    val kind: Int,
    val conversationId: Any,
    val byTeam: Boolean
) : (Any) -> Any? {
    // The DAO is not needed by the query itself.
    constructor(conversationId: String, byTeam: Boolean, dao: ConversationDao) : this(2, conversationId, byTeam)

    /**
     * Dispatches through nested when blocks, where each else falls into the next test, so kinds
     * are checked in the order 5, 4, 3, 2, 1, 0 and then the catch-all. Each kind matches one case
     * only, so the nesting does not change which branch runs. The delete branches and kind 0
     * produce Unit. Kind 2 returns straight out of invoke, and kind 1 produces whatever its try
     * block's last expression evaluates to. A mismatch between kind and the runtime types of
     * conversationId or p1 ends in a ClassCastException from the as casts.
     */
    override fun invoke(p1: Any): Any? {
        return when(kind) {
            5 -> {
                // The messages table holds the conversation key as two columns, conversationId_id
                // and conversationId_isGroupConversation, unlike conversations, which uses id and
                // isGroupConversation. The newlines and indentation inside the string are only
                // whitespace to SQL.
                val _stmt = (p1 as a_2).v0("\n        DELETE FROM messages\n        WHERE conversationId_id = ?\n            AND conversationId_isGroupConversation = ?\n            ")
                try {
                    var _argIndex = 1
                    // conversationId is cast to String, so a caller building kind 5 must pass the
                    // id string, not another object. It goes with index 1, matching the first ? in
                    // the SQL text.
                    _stmt.E(_argIndex, conversationId as String)
                    _argIndex = 2
                    // byTeam becomes 1 when true and 0 when false, and is converted to Long below
                    // with index 2 for the isGroupConversation placeholder. Kind 2 reads this
                    // column back with the rule that any nonzero value means true.
                    val _tmp =
                        if (byTeam) {
                            1
                        } else {
                            0
                        }
                    _stmt.f(_tmp.toLong(), _argIndex)
                    _stmt.p0()
                }
                finally {
                    // Sitting in finally, close runs whether the calls in the try block finish or
                    // throw, so _stmt is released on both paths.
                    _stmt.close()
                }
                // The delete branches give Unit, and whatever _stmt.p0() returns is discarded.
                Unit
            }
            else -> {
                when(kind) {
                    4 -> {
                        // Uses the same flattened key columns as the messages delete, with the
                        // same String cast and the same 0/1 flag encoding. Nothing here ties kinds
                        // 3, 4 and 5 together, so each call removes rows from one table only.
                        val _stmt = (p1 as a_2).v0("DELETE FROM markers WHERE conversationId_id = ? AND conversationId_isGroupConversation = ?")
                        try {
                            var _argIndex = 1
                            _stmt.E(_argIndex, conversationId as String)
                            _argIndex = 2
                            val _tmp =
                                if (byTeam) {
                                    1
                                } else {
                                    0
                                }
                            _stmt.f(_tmp.toLong(), _argIndex)
                            _stmt.p0()
                        }
                        finally {
                            _stmt.close()
                        }
                        Unit
                    }
                    else -> {
                        when(kind) {
                            3 -> {
                                // Matches the conversations table on its own id and
                                // isGroupConversation columns, the same row that kind 2 reads and
                                // kind 1 updates.
                                val _stmt = (p1 as a_2).v0("DELETE FROM conversations WHERE id = ? AND isGroupConversation = ?")
                                try {
                                    var _argIndex = 1
                                    _stmt.E(_argIndex, conversationId as String)
                                    _argIndex = 2
                                    val _tmp =
                                        if (byTeam) {
                                            1
                                        } else {
                                            0
                                        }
                                    _stmt.f(_tmp.toLong(), _argIndex)
                                    _stmt.p0()
                                }
                                finally {
                                    _stmt.close()
                                }
                                Unit
                            }
                            else -> {
                                when(kind) {
                                    2 -> {
                                        // SELECT * brings back every column of the row. Each
                                        // column name needed below is handed to f_2.y, and the Int
                                        // it returns is what the later reads use for that column.
                                        // Columns with the message_ prefix feed the embedded last
                                        // message, and the rest feed the conversation itself.
                                        val _stmt = (p1 as a_2).v0("SELECT * FROM conversations WHERE id = ? AND isGroupConversation = ?")
                                        try {
                                            var _argIndex: Int = 1
                                            _stmt.E(_argIndex, conversationId as String)
                                            _argIndex = 2
                                            val _tmp: Int = if (byTeam) 1 else 0
                                            _stmt.f(_tmp.toLong(), _argIndex)
                                            val _cursorIndexOfUnreadCount: Int =
                                                f_2.y(_stmt, "unreadCount")
                                            val _cursorIndexOfDraftMessage: Int =
                                                f_2.y(_stmt, "draftMessage")
                                            val _cursorIndexOfOldestRetrievedFromMam: Int =
                                                f_2.y(_stmt, "oldestRetrievedFromMam")
                                            val _cursorIndexOfNewestRetrievedFromMam: Int =
                                                f_2.y(_stmt, "newestRetrievedFromMam")
                                            val _cursorIndexOfIdId: Int =
                                                f_2.y(_stmt, "id")
                                            val _cursorIndexOfIdIsGroupConversation: Int =
                                                f_2.y(_stmt, "isGroupConversation")
                                            val _cursorIndexOfLastMessageId: Int =
                                                f_2.y(_stmt, "message_id")
                                            val _cursorIndexOfLastMessageCreatedAt: Int =
                                                f_2.y(_stmt, "message_createdAt")
                                            val _cursorIndexOfLastMessageSentAt: Int =
                                                f_2.y(_stmt, "message_sentAt")
                                            val _cursorIndexOfLastMessageSenderId: Int =
                                                f_2.y(_stmt, "message_senderId")
                                            val _cursorIndexOfLastMessageSenderDisplayName: Int =
                                                f_2.y(_stmt, "message_senderDisplayName")
                                            val _cursorIndexOfLastMessageRecipientDisplayName: Int =
                                                f_2.y(_stmt, "message_recipientDisplayName")
                                            val _cursorIndexOfLastMessageSubject: Int =
                                                f_2.y(_stmt, "message_subject")
                                            val _cursorIndexOfLastMessageBody: Int =
                                                f_2.y(_stmt, "message_body")
                                            val _cursorIndexOfLastMessageStatus: Int =
                                                f_2.y(_stmt, "message_status")
                                            val _cursorIndexOfLastMessageSystemMessageType: Int =
                                                f_2.y(_stmt, "message_systemMessageType")
                                            val _cursorIndexOfLastMessageChatType: Int =
                                                f_2.y(_stmt, "message_chatType")
                                            // The last message carries its own pair of
                                            // conversation key columns, read separately from the
                                            // row's id and isGroupConversation and used to build a
                                            // second ConversationId.
                                            val _cursorIndexOfLastMessageConversationIdId: Int =
                                                f_2.y(
                                                    _stmt,
                                                    "message_conversationId_id"
                                                )
                                            val _cursorIndexOfLastMessageConversationIdIsGroupConversation: Int =
                                                f_2.y(
                                                    _stmt,
                                                    "message_conversationId_isGroupConversation",
                                                )
                                            // _result is a val that gets its value exactly once,
                                            // on whichever side of the if below runs.
                                            val _result: ConversationEntity?
                                            if (_stmt.p0()) {
                                                // unreadCount is read as a Long and narrowed with
                                                // toInt. A stored value outside the Int range keeps
                                                // only its low 32 bits instead of raising an error.
                                                val _tmpUnreadCount: Int
                                                _tmpUnreadCount = _stmt.getLong(
                                                    _cursorIndexOfUnreadCount,
                                                ).toInt()
                                                // draftMessage may be NULL in the row. isNull is
                                                // checked first, so a NULL becomes Kotlin null
                                                // without going through _stmt.Y.
                                                val _tmpDraftMessage: String?
                                                if (_stmt.isNull(_cursorIndexOfDraftMessage)) {
                                                    _tmpDraftMessage = null
                                                } else {
                                                    _tmpDraftMessage =
                                                        _stmt.Y(
                                                            _cursorIndexOfDraftMessage,
                                                        )
                                                }
                                                // The conversation key is read with no null checks,
                                                // matching its non-null types. For the flag, a
                                                // stored 1 gives isGroupConversation true and a
                                                // stored 0 gives false.
                                                val _tmpId: ConversationId
                                                val _tmpId_1: String
                                                _tmpId_1 = _stmt.Y(_cursorIndexOfIdId)
                                                val _tmpIsGroupConversation: Boolean
                                                val _tmp_1: Int
                                                _tmp_1 =
                                                    _stmt.getLong(_cursorIndexOfIdIsGroupConversation).toInt()
                                                _tmpIsGroupConversation = _tmp_1 != 0
                                                _tmpId = ConversationId(
                                                    id = _tmpId_1,
                                                    isGroupConversation = _tmpIsGroupConversation,
                                                )
                                                // The last message is non-null in
                                                // ConversationEntity, so this branch always builds
                                                // one from the message_ columns.
                                                val _tmpLastMessage: MessageEntity
                                                val _tmpId_2: String
                                                _tmpId_2 = _stmt.Y(_cursorIndexOfLastMessageId)
                                                // createdAt may be NULL. A NULL becomes a null Long,
                                                // which is passed to DateConverter.fromTimestamp,
                                                // and the Date? that comes back is stored as it is.
                                                val _tmpCreatedAt: Date?
                                                val _tmp_2: Long?
                                                if (_stmt.isNull(
                                                        _cursorIndexOfLastMessageCreatedAt,
                                                    )
                                                ) {
                                                    _tmp_2 = null
                                                } else {
                                                    _tmp_2 = _stmt.getLong(
                                                        _cursorIndexOfLastMessageCreatedAt,
                                                    )
                                                }
                                                _tmpCreatedAt = DateConverter.fromTimestamp(_tmp_2)
                                                // sentAt has to end up non-null. If the column is
                                                // NULL, or DateConverter.fromTimestamp returns null
                                                // for the value read, the elvis throws
                                                // IllegalStateException. That exception leaves
                                                // invoke only after the finally block has closed
                                                // _stmt.
                                                val _tmpSentAt: Date
                                                val _tmp_3: Long?
                                                if (_stmt.isNull(
                                                        _cursorIndexOfLastMessageSentAt,
                                                    )
                                                ) {
                                                    _tmp_3 = null
                                                } else {
                                                    _tmp_3 = _stmt.getLong(
                                                        _cursorIndexOfLastMessageSentAt,
                                                    )
                                                }
                                                _tmpSentAt = DateConverter.fromTimestamp(_tmp_3)
                                                    ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                                                // Sender id, both display names, subject and body
                                                // are read with no isNull check, matching their
                                                // non-null String declarations.
                                                val _tmpSenderId: String
                                                _tmpSenderId =
                                                    _stmt.Y(_cursorIndexOfLastMessageSenderId)
                                                val _tmpSenderDisplayName: String
                                                _tmpSenderDisplayName =
                                                    _stmt.Y(_cursorIndexOfLastMessageSenderDisplayName)
                                                val _tmpRecipientDisplayName: String
                                                _tmpRecipientDisplayName =
                                                    _stmt.Y(_cursorIndexOfLastMessageRecipientDisplayName)
                                                val _tmpSubject: String
                                                _tmpSubject =
                                                    _stmt.Y(_cursorIndexOfLastMessageSubject)
                                                val _tmpBody: String
                                                _tmpBody =
                                                    _stmt.Y(_cursorIndexOfLastMessageBody)
                                                // status is stored as text and turned into a
                                                // MessageStatus by MediaCodecHelper.nameToEnum. It
                                                // is not nullable here.
                                                val _tmpStatus: MessageStatus
                                                val _tmp_4: String
                                                _tmp_4 =
                                                    _stmt.Y(_cursorIndexOfLastMessageStatus)
                                                _tmpStatus = MediaCodecHelper.nameToEnum(_tmp_4)
                                                // systemMessageType may be NULL, and then null is
                                                // what
                                                // SystemMessageTypeConverter.toSystemMessageType
                                                // receives. Its result is kept as a nullable
                                                // ChatEventType.
                                                val _tmpSystemMessageType: ChatEventType?
                                                val _tmp_5: String?
                                                if (_stmt.isNull(
                                                        _cursorIndexOfLastMessageSystemMessageType,
                                                    )
                                                ) {
                                                    _tmp_5 = null
                                                } else {
                                                    _tmp_5 = _stmt.Y(
                                                        _cursorIndexOfLastMessageSystemMessageType,
                                                    )
                                                }
                                                _tmpSystemMessageType =
                                                    SystemMessageTypeConverter.toSystemMessageType(_tmp_5)
                                                // chatType follows the same pattern: a NULL column
                                                // passes null to SearchTextUtils.parseEnumOrNull,
                                                // and the result is kept as a nullable ChatType.
                                                val _tmpChatType: ChatType?
                                                val _tmp_6: String?
                                                if (_stmt.isNull(
                                                        _cursorIndexOfLastMessageChatType,
                                                    )
                                                ) {
                                                    _tmp_6 = null
                                                } else {
                                                    _tmp_6 = _stmt.Y(
                                                        _cursorIndexOfLastMessageChatType,
                                                    )
                                                }
                                                _tmpChatType =
                                                    SearchTextUtils.parseEnumOrNull(
                                                        _tmp_6,
                                                    )
                                                // This is the last message's own ConversationId,
                                                // built from the message_conversationId_ columns
                                                // with the same nonzero-means-true rule as the row
                                                // key above.
                                                val _tmpConversationId: ConversationId
                                                val _tmpId_3: String
                                                _tmpId_3 =
                                                    _stmt.Y(_cursorIndexOfLastMessageConversationIdId)
                                                val _tmpIsGroupConversation_1: Boolean
                                                val _tmp_7: Int
                                                _tmp_7 =
                                                    _stmt.getLong(_cursorIndexOfLastMessageConversationIdIsGroupConversation).toInt()
                                                _tmpIsGroupConversation_1 = _tmp_7 != 0
                                                _tmpConversationId = ConversationId(
                                                    id = _tmpId_3,
                                                    isGroupConversation = _tmpIsGroupConversation_1,
                                                )
                                                // The MessageEntity gets every value read above.
                                                // createdAt, systemMessageType and chatType may be
                                                // null, and the other arguments were read as
                                                // non-null.
                                                _tmpLastMessage = MessageEntity(
                                                    id = _tmpId_2,
                                                    conversationId = _tmpConversationId,
                                                    createdAt = _tmpCreatedAt,
                                                    sentAt = _tmpSentAt,
                                                    senderId = _tmpSenderId,
                                                    senderDisplayName = _tmpSenderDisplayName,
                                                    recipientDisplayName = _tmpRecipientDisplayName,
                                                    subject = _tmpSubject,
                                                    body = _tmpBody,
                                                    status = _tmpStatus,
                                                    systemMessageType = _tmpSystemMessageType,
                                                    chatType = _tmpChatType,
                                                )
                                                // The constructor takes only id, unreadCount,
                                                // lastMessage and draftMessage.
                                                // oldestRetrievedFromMam and newestRetrievedFromMam
                                                // are assigned afterwards as properties of the new
                                                // object.
                                                _result = ConversationEntity(
                                                    id = _tmpId,
                                                    unreadCount = _tmpUnreadCount,
                                                    lastMessage = _tmpLastMessage,
                                                    draftMessage = _tmpDraftMessage,
                                                )
                                                // Each of the two columns is checked with isNull,
                                                // and a NULL column leaves its property null.
                                                val _tmpOldestRetrievedFromMam: String?
                                                if (_stmt.isNull(
                                                        _cursorIndexOfOldestRetrievedFromMam,
                                                    )
                                                ) {
                                                    _tmpOldestRetrievedFromMam = null
                                                } else {
                                                    _tmpOldestRetrievedFromMam = _stmt.Y(
                                                        _cursorIndexOfOldestRetrievedFromMam,
                                                    )
                                                }
                                                _result.oldestRetrievedFromMam = _tmpOldestRetrievedFromMam
                                                val _tmpNewestRetrievedFromMam: String?
                                                if (_stmt.isNull(
                                                        _cursorIndexOfNewestRetrievedFromMam,
                                                    )
                                                ) {
                                                    _tmpNewestRetrievedFromMam = null
                                                } else {
                                                    _tmpNewestRetrievedFromMam = _stmt.Y(
                                                        _cursorIndexOfNewestRetrievedFromMam,
                                                    )
                                                }
                                                _result.newestRetrievedFromMam = _tmpNewestRetrievedFromMam
                                            } else {
                                                // When _stmt.p0() returns false, no entity is built,
                                                // and invoke returns null for this id and flag.
                                                _result = null
                                            }
                                            // This return leaves invoke itself, not only the when
                                            // branch, and the finally block still closes _stmt
                                            // before the value reaches the caller.
                                            return _result
                                        }
                                        finally {
                                            _stmt.close()
                                        }
                                    }
                                    else -> {
                                        when(kind) {
                                            1 -> {
                                                val _connection = p1 as a_2
                                                // Sets unreadCount to 0 on the one conversations row
                                                // matching the id and flag, the same column that
                                                // kind 2 reads into ConversationEntity.unreadCount.
                                                val _stmt =
                                                    _connection.v0("UPDATE conversations SET unreadCount = 0 WHERE id = ? AND isGroupConversation = ?")
                                                try {
                                                    var _argIndex = 1
                                                    _stmt.E(_argIndex, conversationId as String)
                                                    _argIndex = 2
                                                    val _tmp =
                                                        if (byTeam) {
                                                            1
                                                        } else {
                                                            0
                                                        }
                                                    _stmt.f(_tmp.toLong(), _argIndex)
                                                    _stmt.p0()
                                                    // l_2.V gets the same connection after _stmt.p0()
                                                    // and before close. This branch ends without a
                                                    // trailing Unit, so whatever l_2.V returns becomes
                                                    // the value of invoke.
                                                    l_2.V(_connection)
                                                }
                                                finally {
                                                    _stmt.close()
                                                }
                                            }
                                            // Here conversationId is the id string and p1 is the
                                            // Throwable to log. For example, id abc with byTeam
                                            // true gives the message: error getting last activity
                                            // for abc, is team conversation: true.
                                            0 -> {
                                                val id = conversationId as String
                                                val error = p1 as Throwable
                                                val message = "error getting last activity for $id, is team conversation: $byTeam"
                                                val logger = MimLog.logger
                                                // tag is called on the shared MimLog.logger before
                                                // log. The level value 6, the Throwable and the
                                                // built message are then passed together in one
                                                // call.
                                                logger.tag("MimClient")
                                                logger.log(6, error, message)
                                                Unit
                                            }
                                            else -> {
                                                // For this case conversationId holds a
                                                // GalleryFragment rather than an id, and p1 is a
                                                // Boolean.
                                                val view = (conversationId as GalleryFragment).dataBinding.sendToEmailButton
                                                val grantImageAccess2 = p1 as Boolean
                                                // The button shows only when byTeam is false and p1
                                                // is true. With byTeam false and p1 true it is
                                                // VISIBLE, and any other mix, including byTeam true,
                                                // gives GONE. Unlike INVISIBLE, GONE also removes
                                                // the button's space from the layout.
                                                view.visibility = if (!byTeam && grantImageAccess2) {
                                                    View.VISIBLE
                                                } else {
                                                    View.GONE
                                                }
                                                Unit
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
