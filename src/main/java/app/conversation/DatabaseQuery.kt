/*
 * Runs one of 25 numbered operations, or a fallback comparison, against a single string key. It is
 * packaged as a callable object so that the key and the chosen operation travel together into a
 * database run. The constructor fixes targetId and selector. invoke then casts its one argument to
 * the type that branch needs. In cases 2 to 22 it prepares SQL on a connection, binds targetId as
 * the only parameter, reads or changes rows, and closes the statement in a finally block. Other
 * cases log an error, pick a display name, delegate image lookups, or compare a pair; the
 * companion forwards blocking runs to Room.
 */
package app.conversation

import androidx.work.impl.model.WorkSpec
import app.cache.ListenerRegistry
import app.dispatch.DataDecoder
import app.team.search.SearchTextUtils
import app.work.WorkSpec
import chat.PendingFileEntity
import codec.MediaCodecHelper
import converters.ComponentRegistry
import cursor.CursorUtil
import app.date.DateConverter
import common.ComponentHolder
import logging.SystemMessageTypeConverter
import sqlite.CoroutineContinuation
import text.PathUtils
import uk.co.lanridor.data.source.local.dao.ImageDAO_Impl
import uk.co.lanridor.data.source.local.dao.findByThumbnailPath
import uk.co.lanridor.data.source.local.dao.findUnsyncedLocalImageByThumbnailPath
import uk.co.lanridor.zaldemex.`internal`.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.`internal`.database.entity.ConversationId
import uk.co.lanridor.zaldemex.`internal`.database.entity.MessageEntity
import work.ConstraintsSet

/**
 * A Function1 whose result depends only on the two constructor values and the argument passed to
 * invoke. Because the class holds no other state, one instance can be invoked repeatedly, and each
 * call re-runs the chosen branch from scratch. Callers must pass an argument whose runtime type
 * matches the selector: a Throwable for 0, a String for 1, a CoroutineContinuation for 2 to 24,
 * and a Pair for any other value. A mismatched argument fails at the cast before any work is done.
 */
class DatabaseQuery(val targetId: String, val selector: Int) : Function1<Any?, Any?> {

    // The middle argument is accepted but not used.
    constructor(targetId: String, source: Any?, selector: Int) : this(targetId, selector)

    /**
     * Dispatches on selector with no shared setup, so each branch is self-contained. Every
     * database branch follows the same order: prepare, bind parameter 1 to targetId, step, read
     * columns, and finally close. Parameter indexes start at 1 here, while the single-column reads
     * in the scalar queries use column index 0.
     */
    override fun invoke(p1: Any?): Any? {
        // Values 0 to 24 have dedicated branches. Any other Int, including negatives, falls to the
        // else branch, which treats the argument as a Pair.
        when (selector) {
            0 -> {
                // The failure being reported arrives as the argument, and the conversation key
                // comes from the constructor. The branch returns Unit so that invoke still yields
                // a value.
                val exception = p1 as Throwable
                val msg = "error syncing historic messages for conversation $targetId"
                // The tag is set on the shared default listener immediately before the log call,
                // so it applies to this message. The log call receives the level 6, the exception
                // and the formatted text in that order.
                val logger = ListenerRegistry.defaultListener
                logger.tag("MimClient")
                logger.log(6, exception, msg)
                return Unit
            }
            1 -> {
                // Chooses between the incoming name and targetId, or merges the two.
                val senderDisplayName = p1 as String
                // When PathUtils.matches accepts the name, the longer of the two strings is
                // returned, and the name wins ties. For example, the name "abcd" and targetId "xy"
                // give "abcd", while "ab" and "xyz" give "xyz". Otherwise the result is whatever
                // DataClassHelper.combine returns for targetId and the name, in that argument
                // order.
                return if (PathUtils.matches(senderDisplayName)) {
                    if (senderDisplayName.length >= targetId.length) senderDisplayName else targetId
                } else {
                    DataClassHelper.combine(targetId, senderDisplayName)
                }
            }
            // Loads one conversation by id together with its embedded message columns, which carry
            // a message_ prefix. It returns null when no row matches.
            2 -> {
                val connection = p1 as CoroutineContinuation
                // At most one row is consumed, because step() is called once and not in a loop.
                val statement = connection.prepare("SELECT * FROM conversations WHERE id = ?")
                try {
                    statement.bindText(1, targetId)
                    // Columns are located by name, so every later read uses the index found for
                    // that name rather than a position within SELECT *.
                    val columnIndex = CursorUtil.getColumnIndex(statement, "unreadCount")
                    val columnIndex3 = CursorUtil.getColumnIndex(statement, "draftMessage")
                    val columnIndex5 = CursorUtil.getColumnIndex(statement, "oldestRetrievedFromMam")
                    val columnIndex6 = CursorUtil.getColumnIndex(statement, "newestRetrievedFromMam")
                    val columnIndex7 = CursorUtil.getColumnIndex(statement, "id")
                    val columnIndex8 = CursorUtil.getColumnIndex(statement, "isGroupConversation")
                    val columnIndex9 = CursorUtil.getColumnIndex(statement, "message_id")
                    val columnIndex10 = CursorUtil.getColumnIndex(statement, "message_createdAt")
                    val columnIndex11 = CursorUtil.getColumnIndex(statement, "message_sentAt")
                    val columnIndex12 = CursorUtil.getColumnIndex(statement, "message_senderId")
                    val columnIndex13 = CursorUtil.getColumnIndex(statement, "message_senderDisplayName")
                    val columnIndex14 = CursorUtil.getColumnIndex(statement, "message_recipientDisplayName")
                    val columnIndex15 = CursorUtil.getColumnIndex(statement, "message_subject")
                    val columnIndex16 = CursorUtil.getColumnIndex(statement, "message_body")
                    val columnIndex17 = CursorUtil.getColumnIndex(statement, "message_status")
                    val columnIndex18 = CursorUtil.getColumnIndex(statement, "message_systemMessageType")
                    val columnIndex19 = CursorUtil.getColumnIndex(statement, "message_chatType")
                    val columnIndex20 = CursorUtil.getColumnIndex(statement, "message_conversationId_id")
                    val columnIndex21 =
                        CursorUtil.getColumnIndex(statement, "message_conversationId_isGroupConversation")
                    // A false first step() means the id matched nothing, and the whole branch
                    // yields null instead of throwing.
                    return if (statement.step()) {
                        // The stored integer is read as a Long and narrowed to Int for the unread
                        // count.
                        val i = statement.getLong(columnIndex).toInt()
                        // draftMessage is nullable: SQL NULL becomes Kotlin null instead of
                        // calling getText on a null column.
                        val text = if (statement.isNull(columnIndex3)) {
                            null
                        } else {
                            statement.getText(columnIndex3)
                        }
                        val value = statement.getText(columnIndex7)
                        // Stored integers become booleans by testing for non-zero, so 0 reads as
                        // false and 1 or 2 read as true. Both the conversation key and the
                        // embedded message key are built this way. The argument order must match
                        // the entity constructors exactly, because they are positional.
                        val messageEntity2 = ConversationEntity(
                            ConversationId(
                                value,
                                statement.getLong(columnIndex8).toInt() != 0
                            ),
                            i,
                            MessageEntity(
                                statement.getText(columnIndex9),
                                ConversationId(
                                    statement.getText(columnIndex20),
                                    statement.getLong(columnIndex21).toInt() != 0
                                ),
                                DateConverter.fromTimestamp(
                                    if (statement.isNull(columnIndex10)) {
                                        // createdAt may be null: DateConverter receives null and
                                        // its result is passed through without a check.
                                        null
                                    } else {
                                        statement.getLong(columnIndex10)
                                    }
                                ),
                                DateConverter.fromTimestamp(
                                    if (statement.isNull(columnIndex11)) {
                                        // sentAt must be present after conversion. A null result
                                        // throws IllegalStateException, the finally block still
                                        // closes the statement, and no entity is returned.
                                        null
                                    } else {
                                        statement.getLong(columnIndex11)
                                    }
                                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."),
                                statement.getText(columnIndex12),
                                statement.getText(columnIndex13),
                                statement.getText(columnIndex14),
                                statement.getText(columnIndex15),
                                statement.getText(columnIndex16),
                                MediaCodecHelper.nameToEnum(statement.getText(columnIndex17)),
                                SystemMessageTypeConverter.toSystemMessageType(
                                    if (statement.isNull(columnIndex18)) {
                                        // The system message type column is nullable, and
                                        // SystemMessageTypeConverter receives null in that case.
                                        null
                                    } else {
                                        statement.getText(columnIndex18)
                                    }
                                ),
                                SearchTextUtils.parseEnumOrNull(
                                    if (statement.isNull(columnIndex19)) {
                                        // chatType is nullable too.
                                        // SearchTextUtils.parseEnumOrNull receives either the text
                                        // or null.
                                        null
                                    } else {
                                        statement.getText(columnIndex19)
                                    }
                                )
                            ),
                            text
                        )
                        // oldestRetrievedFromMam is set after construction as a property rather
                        // than passed in. NULL in the row leaves it explicitly null.
                        if (statement.isNull(columnIndex5)) {
                            messageEntity2.oldestRetrievedFromMam = null
                        } else {
                            messageEntity2.oldestRetrievedFromMam = statement.getText(columnIndex5)
                        }
                        // newestRetrievedFromMam follows the same rule, so both markers mirror the
                        // stored row exactly.
                        if (statement.isNull(columnIndex6)) {
                            messageEntity2.newestRetrievedFromMam = null
                        } else {
                            messageEntity2.newestRetrievedFromMam = statement.getText(columnIndex6)
                        }
                        messageEntity2
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Lists every file row whose status is the literal 'PENDING' for the conversation
            // given by targetId. No row yields an empty list, not null.
            3 -> {
                val connection = p1 as CoroutineContinuation
                // The query has no ORDER BY, so SQL leaves the row order unspecified. Callers
                // should not rely on it.
                val statement = connection.prepare("SELECT * FROM fileMessages WHERE status = 'PENDING' AND conversationId = ?")
                try {
                    statement.bindText(1, targetId)
                    val columnIndex = CursorUtil.getColumnIndex(statement, "id")
                    val columnIndex3 = CursorUtil.getColumnIndex(statement, "createdAt")
                    val columnIndex4 = CursorUtil.getColumnIndex(statement, "sentAt")
                    val columnIndex5 = CursorUtil.getColumnIndex(statement, "filePath")
                    val columnIndex6 = CursorUtil.getColumnIndex(statement, "userIds")
                    val columnIndex7 = CursorUtil.getColumnIndex(statement, "teamIds")
                    val columnIndex8 = CursorUtil.getColumnIndex(statement, "adviceIds")
                    val columnIndex9 = CursorUtil.getColumnIndex(statement, "photoQuality")
                    val columnIndex10 = CursorUtil.getColumnIndex(statement, "status")
                    val columnIndex11 = CursorUtil.getColumnIndex(statement, "conversationId")
                    val columnIndex12 = CursorUtil.getColumnIndex(statement, "chatType")
                    val columnIndex13 = CursorUtil.getColumnIndex(statement, "fileBlob")
                    val arrayList = ArrayList<PendingFileEntity>()
                    // One entity is built per row until step() returns false.
                    while (statement.step()) {
                        // The id is read as a Long without a null check.
                        val jLong = statement.getLong(columnIndex)
                        // Both timestamps are mandatory for every row. A single row with a null
                        // createdAt or sentAt throws mid-loop, and the list built so far is
                        // discarded.
                        val date = DateConverter.fromTimestamp(
                            if (statement.isNull(columnIndex3)) {
                                null
                            } else {
                                statement.getLong(columnIndex3)
                            }
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val date2 = DateConverter.fromTimestamp(
                            if (statement.isNull(columnIndex4)) {
                                null
                            } else {
                                statement.getLong(columnIndex4)
                            }
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        // filePath is read without a null check, unlike the three id-list columns
                        // that follow.
                        val value = statement.getText(columnIndex5)
                        // userIds, teamIds and adviceIds are each nullable text and stay null when
                        // the column is NULL.
                        val text = if (statement.isNull(columnIndex6)) {
                            null
                        } else {
                            statement.getText(columnIndex6)
                        }
                        val text2 = if (statement.isNull(columnIndex7)) {
                            null
                        } else {
                            statement.getText(columnIndex7)
                        }
                        val text3 = if (statement.isNull(columnIndex8)) {
                            null
                        } else {
                            statement.getText(columnIndex8)
                        }
                        // The constructor arguments are positional and must follow the column
                        // order shown: id, the two dates, path, the three id lists, quality,
                        // status, conversation, chat type, and blob.
                        arrayList.add(
                            PendingFileEntity(
                                jLong,
                                date,
                                date2,
                                value,
                                text,
                                text2,
                                text3,
                                statement.getLong(columnIndex9).toInt(),
                                MediaCodecHelper.nameToEnum(statement.getText(columnIndex10)),
                                if (statement.isNull(columnIndex11)) {
                                    null
                                } else {
                                    statement.getText(columnIndex11)
                                },
                                SearchTextUtils.parseEnumOrNull(
                                    if (statement.isNull(columnIndex12)) {
                                        null
                                    } else {
                                        statement.getText(columnIndex12)
                                    }
                                ),
                                if (statement.isNull(columnIndex13)) null else statement.getBlob(
                                    columnIndex13
                                )
                            )
                        )
                    }
                    return arrayList
                } finally {
                    statement.close()
                }
            }
            // Returns the messages for targetId whose status is 'PENDING' or 'QUEUED'. Any other
            // status is excluded, and no match yields an empty list.
            4 -> {
                val connection = p1 as CoroutineContinuation
                // The OR is wrapped in parentheses so that the conversation filter applies to both
                // statuses. Without them, every 'PENDING' row from any conversation would match.
                val statement = connection.prepare("SELECT *\n            FROM messages\n            WHERE (status = 'PENDING' OR status = 'QUEUED')\n            AND conversationId_id = ?\n            ")
                try {
                    statement.bindText(1, targetId)
                    val columnIndex = CursorUtil.getColumnIndex(statement, "id")
                    val columnIndex3 = CursorUtil.getColumnIndex(statement, "createdAt")
                    val columnIndex4 = CursorUtil.getColumnIndex(statement, "sentAt")
                    val columnIndex5 = CursorUtil.getColumnIndex(statement, "senderId")
                    val columnIndex6 = CursorUtil.getColumnIndex(statement, "senderDisplayName")
                    val columnIndex7 = CursorUtil.getColumnIndex(statement, "recipientDisplayName")
                    val columnIndex8 = CursorUtil.getColumnIndex(statement, "subject")
                    val columnIndex9 = CursorUtil.getColumnIndex(statement, "body")
                    val columnIndex10 = CursorUtil.getColumnIndex(statement, "status")
                    val columnIndex11 = CursorUtil.getColumnIndex(statement, "systemMessageType")
                    val columnIndex12 = CursorUtil.getColumnIndex(statement, "chatType")
                    val columnIndex13 = CursorUtil.getColumnIndex(statement, "conversationId_id")
                    val columnIndex14 = CursorUtil.getColumnIndex(statement, "conversationId_isGroupConversation")
                    val arrayList = ArrayList<MessageEntity>()
                    // Each row maps field for field onto the entity, using the same null rules as
                    // the embedded message in case 2.
                    while (statement.step()) {
                        arrayList.add(
                            MessageEntity(
                                statement.getText(columnIndex),
                                ConversationId(
                                    statement.getText(columnIndex13),
                                    statement.getLong(columnIndex14).toInt() != 0
                                ),
                                DateConverter.fromTimestamp(
                                    if (statement.isNull(columnIndex3)) {
                                        null
                                    } else {
                                        statement.getLong(columnIndex3)
                                    }
                                ),
                                DateConverter.fromTimestamp(
                                    if (statement.isNull(columnIndex4)) {
                                        null
                                    } else {
                                        statement.getLong(columnIndex4)
                                    }
                                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."),
                                statement.getText(columnIndex5), statement.getText(columnIndex6),
                                statement.getText(columnIndex7), statement.getText(columnIndex8),
                                statement.getText(columnIndex9),
                                MediaCodecHelper.nameToEnum(statement.getText(columnIndex10)),
                                SystemMessageTypeConverter.toSystemMessageType(
                                    if (statement.isNull(columnIndex11)) {
                                        null
                                    } else {
                                        statement.getText(columnIndex11)
                                    }
                                ),
                                SearchTextUtils.parseEnumOrNull(
                                    if (statement.isNull(columnIndex12)) {
                                        null
                                    } else {
                                        statement.getText(columnIndex12)
                                    }
                                )
                            )
                        )
                    }
                    return arrayList
                } finally {
                    statement.close()
                }
            }
            // Looks up one message by its id and requires that it exists.
            5 -> {
                val connection = p1 as CoroutineContinuation
                val statement = connection.prepare("SELECT * FROM messages WHERE id = ?")
                try {
                    statement.bindText(1, targetId)
                    val columnIndex = CursorUtil.getColumnIndex(statement, "id")
                    val columnIndex3 = CursorUtil.getColumnIndex(statement, "createdAt")
                    val columnIndex4 = CursorUtil.getColumnIndex(statement, "sentAt")
                    val columnIndex5 = CursorUtil.getColumnIndex(statement, "senderId")
                    val columnIndex6 = CursorUtil.getColumnIndex(statement, "senderDisplayName")
                    val columnIndex7 = CursorUtil.getColumnIndex(statement, "recipientDisplayName")
                    val columnIndex8 = CursorUtil.getColumnIndex(statement, "subject")
                    val columnIndex9 = CursorUtil.getColumnIndex(statement, "body")
                    val columnIndex10 = CursorUtil.getColumnIndex(statement, "status")
                    val columnIndex11 = CursorUtil.getColumnIndex(statement, "systemMessageType")
                    val columnIndex12 = CursorUtil.getColumnIndex(statement, "chatType")
                    val columnIndex13 = CursorUtil.getColumnIndex(statement, "conversationId_id")
                    val columnIndex14 = CursorUtil.getColumnIndex(statement, "conversationId_isGroupConversation")
                    // Unlike case 6, which runs the same query, an empty result here throws
                    // IllegalStateException. The finally block still closes the statement before
                    // the exception propagates.
                    return if (statement.step()) {
                        MessageEntity(
                            statement.getText(columnIndex),
                            ConversationId(
                                statement.getText(columnIndex13),
                                statement.getLong(columnIndex14).toInt() != 0
                            ),
                            DateConverter.fromTimestamp(
                                if (statement.isNull(columnIndex3)) {
                                    null
                                } else {
                                    statement.getLong(columnIndex3)
                                }
                            ),
                            DateConverter.fromTimestamp(
                                if (statement.isNull(columnIndex4)) {
                                    null
                                } else {
                                    statement.getLong(columnIndex4)
                                }
                            ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."),
                            statement.getText(columnIndex5), statement.getText(columnIndex6),
                            statement.getText(columnIndex7), statement.getText(columnIndex8),
                            statement.getText(columnIndex9),
                            MediaCodecHelper.nameToEnum(statement.getText(columnIndex10)),
                            SystemMessageTypeConverter.toSystemMessageType(
                                if (statement.isNull(columnIndex11)) {
                                    null
                                } else {
                                    statement.getText(columnIndex11)
                                }
                            ),
                            SearchTextUtils.parseEnumOrNull(
                                if (statement.isNull(columnIndex12)) {
                                    null
                                } else {
                                    statement.getText(columnIndex12)
                                }
                            )
                        )
                    } else {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'uk.co.lanridor.zaldemex.`internal`.database.entity.MessageEntity'.")
                    }
                } finally {
                    statement.close()
                }
            }
            // Runs the same lookup as case 5, but a missing id returns null instead of throwing.
            6 -> {
                val connection = p1 as CoroutineContinuation
                val statement = connection.prepare("SELECT * FROM messages WHERE id = ?")
                try {
                    statement.bindText(1, targetId)
                    val columnIndex = CursorUtil.getColumnIndex(statement, "id")
                    val columnIndex3 = CursorUtil.getColumnIndex(statement, "createdAt")
                    val columnIndex4 = CursorUtil.getColumnIndex(statement, "sentAt")
                    val columnIndex5 = CursorUtil.getColumnIndex(statement, "senderId")
                    val columnIndex6 = CursorUtil.getColumnIndex(statement, "senderDisplayName")
                    val columnIndex7 = CursorUtil.getColumnIndex(statement, "recipientDisplayName")
                    val columnIndex8 = CursorUtil.getColumnIndex(statement, "subject")
                    val columnIndex9 = CursorUtil.getColumnIndex(statement, "body")
                    val columnIndex10 = CursorUtil.getColumnIndex(statement, "status")
                    val columnIndex11 = CursorUtil.getColumnIndex(statement, "systemMessageType")
                    val columnIndex12 = CursorUtil.getColumnIndex(statement, "chatType")
                    val columnIndex13 = CursorUtil.getColumnIndex(statement, "conversationId_id")
                    val columnIndex14 = CursorUtil.getColumnIndex(statement, "conversationId_isGroupConversation")
                    // Only the first row is read. Extra rows, if any matched, are ignored.
                    return if (statement.step()) {
                        MessageEntity(
                            statement.getText(columnIndex),
                            ConversationId(
                                statement.getText(columnIndex13),
                                statement.getLong(columnIndex14).toInt() != 0
                            ),
                            DateConverter.fromTimestamp(
                                if (statement.isNull(columnIndex3)) {
                                    null
                                } else {
                                    statement.getLong(columnIndex3)
                                }
                            ),
                            DateConverter.fromTimestamp(
                                if (statement.isNull(columnIndex4)) {
                                    null
                                } else {
                                    statement.getLong(columnIndex4)
                                }
                            ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."),
                            statement.getText(columnIndex5), statement.getText(columnIndex6),
                            statement.getText(columnIndex7), statement.getText(columnIndex8),
                            statement.getText(columnIndex9),
                            MediaCodecHelper.nameToEnum(statement.getText(columnIndex10)),
                            SystemMessageTypeConverter.toSystemMessageType(
                                if (statement.isNull(columnIndex11)) {
                                    null
                                } else {
                                    statement.getText(columnIndex11)
                                }
                            ),
                            SearchTextUtils.parseEnumOrNull(
                                if (statement.isNull(columnIndex12)) {
                                    null
                                } else {
                                    statement.getText(columnIndex12)
                                }
                            )
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Answers whether any dependency row names targetId as its prerequisite.
            7 -> {
                val connection = p1 as CoroutineContinuation
                // COUNT(*)>0 evaluates to 1 or 0. The aggregate query returns a row even when
                // nothing matches, so the else branch only covers an unexpected empty result.
                val statement = connection.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    statement.bindText(1, targetId)
                    return if (statement.step()) {
                        // The comparison turns the SQL 1 or 0 into true or false. For example,
                        // three matching rows give 1, which becomes true.
                        statement.getLong(0).toInt() != 0
                    } else {
                        false
                    }
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = p1 as CoroutineContinuation
                // Collects the work_spec_id of every dependency row whose prerequisite is
                // targetId. No dependents yields an empty list.
                val statement = connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                try {
                    statement.bindText(1, targetId)
                    val arrayList = ArrayList<String>()
                    while (statement.step()) {
                        // Column 0 is the only selected column, and it is read as text without a
                        // null check.
                        arrayList.add(statement.getText(0))
                    }
                    return arrayList
                } finally {
                    statement.close()
                }
            }
            // Returns true when no dependency row of targetId points at a workspec row whose state
            // is not 2.
            9 -> {
                val connection = p1 as CoroutineContinuation
                // A prerequisite id that has no workspec row does not count against the result. A
                // spec with no dependency rows at all also yields true, because the count is 0.
                // For example, two prerequisites with states 2 and 3 give a count of 1, so the
                // result is false.
                val statement = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                try {
                    statement.bindText(1, targetId)
                    return if (statement.step()) {
                        statement.getLong(0).toInt() != 0
                    } else {
                        false
                    }
                } finally {
                    statement.close()
                }
            }
            10 -> {
                val connection = p1 as CoroutineContinuation
                // Reads long_value for the preference key given by targetId. key is quoted in
                // backticks so it is treated as a column name.
                val statement = connection.prepare("SELECT long_value FROM Preference where `key`=?")
                try {
                    statement.bindText(1, targetId)
                    // Returns null both when the key has no row and when the row's long_value is
                    // NULL. Otherwise the Long is returned boxed as Any?.
                    return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            11 -> {
                val connection = p1 as CoroutineContinuation
                // Deletes every SystemIdInfo row for the spec. A single step() executes the
                // DELETE, and nothing is read back.
                val statement = connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
                try {
                    statement.bindText(1, targetId)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            12 -> {
                val connection = p1 as CoroutineContinuation
                // Lists every name attached to the spec, which may be none. Duplicates are kept as
                // returned, because this query has no DISTINCT.
                val statement = connection.prepare("SELECT name FROM workname WHERE work_spec_id=?")
                try {
                    statement.bindText(1, targetId)
                    val arrayList = ArrayList<String>()
                    while (statement.step()) {
                        arrayList.add(statement.getText(0))
                    }
                    return arrayList
                } finally {
                    statement.close()
                }
            }
            13 -> {
                val connection = p1 as CoroutineContinuation
                // Removes progress rows for the spec. The return is placed after the try, which
                // changes nothing because close() has already run by then.
                val statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?")
                try {
                    statement.bindText(1, targetId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Rebuilds a full spec row into a WorkSpec, or returns null when the id is unknown.
            14 -> {
                val connection = p1 as CoroutineContinuation
                val statement = connection.prepare("SELECT * FROM workspec WHERE id=?")
                try {
                    statement.bindText(1, targetId)
                    val columnIndex = CursorUtil.getColumnIndex(statement, "id")
                    val columnIndex3 = CursorUtil.getColumnIndex(statement, "state")
                    val columnIndex4 = CursorUtil.getColumnIndex(statement, "worker_class_name")
                    val columnIndex5 = CursorUtil.getColumnIndex(statement, "input_merger_class_name")
                    val columnIndex6 = CursorUtil.getColumnIndex(statement, "input")
                    val columnIndex7 = CursorUtil.getColumnIndex(statement, "output")
                    val columnIndex8 = CursorUtil.getColumnIndex(statement, "initial_delay")
                    val columnIndex9 = CursorUtil.getColumnIndex(statement, "interval_duration")
                    val columnIndex10 = CursorUtil.getColumnIndex(statement, "flex_duration")
                    val columnIndex11 = CursorUtil.getColumnIndex(statement, "run_attempt_count")
                    val columnIndex12 = CursorUtil.getColumnIndex(statement, "backoff_policy")
                    val columnIndex13 = CursorUtil.getColumnIndex(statement, "backoff_delay_duration")
                    val columnIndex14 = CursorUtil.getColumnIndex(statement, "last_enqueue_time")
                    val columnIndex15 = CursorUtil.getColumnIndex(statement, "minimum_retention_duration")
                    val columnIndex16 = CursorUtil.getColumnIndex(statement, "schedule_requested_at")
                    val columnIndex17 = CursorUtil.getColumnIndex(statement, "run_in_foreground")
                    val columnIndex18 = CursorUtil.getColumnIndex(statement, "out_of_quota_policy")
                    val columnIndex19 = CursorUtil.getColumnIndex(statement, "period_count")
                    val columnIndex20 = CursorUtil.getColumnIndex(statement, "generation")
                    val columnIndex21 = CursorUtil.getColumnIndex(statement, "next_schedule_time_override")
                    val columnIndex22 = CursorUtil.getColumnIndex(statement, "next_schedule_time_override_generation")
                    val columnIndex23 = CursorUtil.getColumnIndex(statement, "stop_reason")
                    val columnIndex24 = CursorUtil.getColumnIndex(statement, "trace_tag")
                    val columnIndex25 = CursorUtil.getColumnIndex(statement, "backoff_on_system_interruptions")
                    val columnIndex26 = CursorUtil.getColumnIndex(statement, "required_network_type")
                    val columnIndex27 = CursorUtil.getColumnIndex(statement, "required_network_request")
                    val columnIndex28 = CursorUtil.getColumnIndex(statement, "requires_charging")
                    val columnIndex29 = CursorUtil.getColumnIndex(statement, "requires_device_idle")
                    val columnIndex30 = CursorUtil.getColumnIndex(statement, "requires_battery_not_low")
                    val columnIndex31 = CursorUtil.getColumnIndex(statement, "requires_storage_not_low")
                    val columnIndex32 = CursorUtil.getColumnIndex(statement, "trigger_content_update_delay")
                    val columnIndex33 = CursorUtil.getColumnIndex(statement, "trigger_max_content_delay")
                    val columnIndex34 = CursorUtil.getColumnIndex(statement, "content_uri_triggers")
                    // workSpec stays null unless step() finds a row, and that null is what the
                    // branch returns.
                    var workSpec: WorkSpec? = null
                    if (statement.step()) {
                        val id = statement.getText(columnIndex)
                        // Integer columns for state, backoff policy, out-of-quota policy and
                        // network type are converted by ComponentRegistry. Their raw numbers are
                        // passed through unchanged.
                        val state = ComponentRegistry.toState(statement.getLong(columnIndex3).toInt())
                        val workerClass = statement.getText(columnIndex4)
                        val inputMergerClass = statement.getText(columnIndex5)
                        // The input and output blobs are both decoded by DataDecoder and read
                        // without null checks.
                        val data = DataDecoder.decode(statement.getBlob(columnIndex6))
                        val data2 = DataDecoder.decode(statement.getBlob(columnIndex7))
                        val initialDelay = statement.getLong(columnIndex8)
                        val intervalDuration = statement.getLong(columnIndex9)
                        val flexDuration = statement.getLong(columnIndex10)
                        val runAttemptCount = statement.getLong(columnIndex11).toInt()
                        val backoffPolicy = ComponentRegistry.toBackoffPolicy(statement.getLong(columnIndex12).toInt())
                        val backoffDelayDuration = statement.getLong(columnIndex13)
                        val lastEnqueueTime = statement.getLong(columnIndex14)
                        val minimumRetentionDuration = statement.getLong(columnIndex15)
                        val scheduleRequestedAt = statement.getLong(columnIndex16)
                        val runInForeground = statement.getLong(columnIndex17).toInt() != 0
                        val outOfQuotaPolicy = ComponentRegistry.toOutOfQuotaPolicy(statement.getLong(columnIndex18).toInt())
                        val periodCount = statement.getLong(columnIndex19).toInt()
                        val generation = statement.getLong(columnIndex20).toInt()
                        val nextScheduleTimeOverride = statement.getLong(columnIndex21)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(columnIndex22).toInt()
                        val stopReason = statement.getLong(columnIndex23).toInt()
                        val traceTag = if (statement.isNull(columnIndex24)) {
                            null
                        } else {
                            statement.getText(columnIndex24)
                        }
                        // backoff_on_system_interruptions is three-valued. NULL stays null, 0
                        // becomes false, and any other value becomes true.
                        val num = if (statement.isNull(columnIndex25)) {
                            null
                        } else {
                            statement.getLong(columnIndex25).toInt()
                        }
                        val boolean =
                            if (num == null) null else num != 0
                        val networkType = ComponentRegistry.toNetworkType(statement.getLong(columnIndex26).toInt())
                        // The network request and content URI triggers are stored as blobs and are
                        // converted by ComponentRegistry before being placed into the constraints.
                        val networkRequestCompat = ComponentRegistry.toNetworkRequest(statement.getBlob(columnIndex27))
                        val requiresCharging = statement.getLong(columnIndex28).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(columnIndex29).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(columnIndex30).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(columnIndex31).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(columnIndex32)
                        val triggerMaxContentDelay = statement.getLong(columnIndex33)
                        val contentUriTriggers = ComponentRegistry.toContentUriTriggers(statement.getBlob(columnIndex34))
                        // The constraint fields are grouped first because WorkSpec takes them as
                        // one argument, in the position after flexDuration.
                        val constraints = ConstraintsSet(
                            networkRequestCompat, networkType,
                            requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
                            requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay,
                            contentUriTriggers
                        )
                        // The WorkSpec constructor is positional, so its argument order must match
                        // the column reads above one for one.
                        workSpec = WorkSpec(
                            id, state, workerClass, inputMergerClass, data, data2, initialDelay,
                            intervalDuration, flexDuration, constraints, runAttemptCount,
                            backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                            minimumRetentionDuration, scheduleRequestedAt, runInForeground,
                            outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration, stopReason, traceTag, boolean
                        )
                    }
                    return workSpec
                } finally {
                    statement.close()
                }
            }
            // Reads only the state column of one spec. No row and a NULL state both give null, and
            // otherwise the integer is mapped by ComponentRegistry.toState.
            15 -> {
                val connection = p1 as CoroutineContinuation
                val statement = connection.prepare("SELECT state FROM workspec WHERE id=?")
                try {
                    statement.bindText(1, targetId)
                    val workInfoState = if (statement.step()) {
                        if (statement.isNull(0)) {
                            null
                        } else {
                            statement.getLong(0).toInt()
                        }?.let { ComponentRegistry.toState(it) }
                    } else {
                        null
                    }
                    return workInfoState
                } finally {
                    statement.close()
                }
            }
            16 -> {
                val connection = p1 as CoroutineContinuation
                // SET expressions use the row's values from before the update, so the CASE sees
                // the old state. A row in state 1 ends with stop_reason 1 and state 5. A row in
                // state 3 ends with stop_reason -256 and state 5.
                val statement = connection.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
                try {
                    statement.bindText(1, targetId)
                    statement.step()
                    // ComponentHolder.changedRows is queried on the same connection after step(),
                    // so it runs once this UPDATE has executed. Its result becomes the branch's
                    // value.
                    return ComponentHolder.changedRows(connection)
                } finally {
                    statement.close()
                }
            }
            17 -> {
                val connection = p1 as CoroutineContinuation
                // Resets the run-attempt counter of one spec to zero, whatever its value was.
                val statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
                try {
                    statement.bindText(1, targetId)
                    statement.step()
                    return ComponentHolder.changedRows(connection)
                } finally {
                    statement.close()
                }
            }
            18 -> {
                val connection = p1 as CoroutineContinuation
                // Increments period_count in place within SQL, so no read-then-write step is
                // needed here. For example, 4 becomes 5.
                val statement = connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
                try {
                    statement.bindText(1, targetId)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            19 -> {
                val connection = p1 as CoroutineContinuation
                // Returns the output of every spec that targetId depends on, found through the
                // dependency table. No prerequisites yields an empty list.
                val statement = connection.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)")
                try {
                    statement.bindText(1, targetId)
                    val arrayList = ArrayList<Any?>()
                    while (statement.step()) {
                        // Each output blob is decoded by DataDecoder in row order, and the list is
                        // typed Any? to hold whatever it returns.
                        arrayList.add(DataDecoder.decode(statement.getBlob(0)))
                    }
                    return arrayList
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val connection = p1 as CoroutineContinuation
                // Increments run_attempt_count by one; for example, 2 becomes 3. changedRows is
                // then read on the same connection.
                val statement = connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?")
                try {
                    statement.bindText(1, targetId)
                    statement.step()
                    return ComponentHolder.changedRows(connection)
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val connection = p1 as CoroutineContinuation
                // Removes the spec row itself. Rows in other tables that reference it are not
                // touched by this statement.
                val statement = connection.prepare("DELETE FROM workspec WHERE id=?")
                try {
                    statement.bindText(1, targetId)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val connection = p1 as CoroutineContinuation
                // DISTINCT collapses repeated tags. For example, tags "a", "a" and "b" yield a
                // two-element list.
                val statement = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
                try {
                    statement.bindText(1, targetId)
                    val arrayList = ArrayList<String>()
                    while (statement.step()) {
                        arrayList.add(statement.getText(0))
                    }
                    return arrayList
                } finally {
                    statement.close()
                }
            }
            // Hands targetId to an image lookup by thumbnail path, with the argument cast to the
            // connection type that the lookup expects.
            23 -> return ImageDAO_Impl.findUnsyncedLocalImageByThumbnailPath(targetId, p1 as CoroutineContinuation)
            // Hands targetId to the same kind of thumbnail path lookup without the unsynced-local
            // condition of case 23.
            24 -> return ImageDAO_Impl.findByThumbnailPath(targetId, p1 as CoroutineContinuation)
            else -> {
                // Tests whether the pair's second element equals targetId, using equals. For
                // example, Pair(1, "x") with targetId "x" gives true. The first element is
                // ignored.
                val pair = p1 as Pair<*, *>
                return pair.second == targetId
            }
        }
    }

    /**
     * The wrapper keeps the parameters of Room's helper unchanged, so isReadOnly and inTransaction
     * reach it as given. The block's result is returned directly.
     */
    companion object {
        /** Runs block on one of db's connections (Room's performBlocking). */
        @JvmStatic
        fun <R> performBlocking(
            db: androidx.room.RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (androidx.sqlite.SQLiteConnection) -> R
        ): R = androidx.room.util.performBlocking(db, isReadOnly, inTransaction, block)
    }
}
