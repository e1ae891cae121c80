/*
 * Turns one object into another for a chosen case: the integer fixed at construction picks a
 * branch, and invoke casts its single argument to the type that branch expects. Some branches are
 * plain mappings: domain entities become search results, an API image becomes an ImageDM, values
 * are wrapped in use-case Success results, and a view's phone number is read. Others return
 * paging-source state, or register Koin definitions into a module. The rest run SQL on an androidx
 * SQLiteConnection: each prepares one statement, looks up column indexes by name, steps through
 * the rows into entities, and closes the statement in a finally block. Four of the longer reads
 * live in private helpers that invoke calls, and no state is shared between calls except the case
 * index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.persistence.queries

import android.view.View
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import app.team.search.SearchTextUtils
import com.ixtalia.api.common.model.ImageAM
import com.ixtalia.domain.common.TeamTokenDM
import com.ixtalia.team.domain.usecase.LoadTeamTokenUseCase.Result.Success as LoadTeamTokenSuccess
import com.ixtalia.team.domain.usecase.UpdateTeamUseCase.Result.Success as UpdateTeamSuccess
import app.persistence.cursor.CursorUtil
import app.search2.ExactSearchPagingSource
import app.search2.SortedSearchPagingSource
import app.search2.BasicSearchPagingSource
import app.search2.SearchPageSource
import app.search2.FilteredSearchPagingSource
import app.search2.PopularFilteredSearchPagingSource
import app.creation.DateConverter
import app.conversation.PendingReceipt
import app.conversation.PendingFileEntity
import logging.SystemMessageTypeConverter
import app.util4.AppHelpers
import app.util2.AppUtils
import codec.MediaCodecHelper
import app.model2.PagerDM
import app.model2.TeamDM
import app.model2.UserDM
import app.model2.DomainEntity
import search.model.SearchResultPagerUIM
import app.search.mapper.SearchResultMapper
import app.image.ImageDM
import app.events.ActionEvent
import app.state.IdleState
import app.di.Crashlytics
import app.log.Logger2
import app.log.LogWriter
import app.registry.ComponentRegistry
import app.dispatch.AlgorithmFactory
import videocall.ui.RemovablePhoneInputView
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import kotlin.jvm.functions.Function1
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity

/**
 * caseIndex never changes after construction, so one instance always runs the same branch. Values
 * 0 through 28 each have their own branch; any other value, negative ones included, falls through
 * to the else branch, which reads workspec rows with content URI triggers. Pass an argument of the
 * type that branch casts to, or the cast throws before any work is done.
 */
class RoomQueryFunction(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Accepts a second argument and ignores it, so this builds exactly what the one-argument
     * constructor builds from caseIndex alone.
     */
    constructor(caseIndex: Int, @Suppress("UNUSED_PARAMETER") extra: Any?) : this(caseIndex)

    /**
     * The return type is Any? because each branch returns something different: a LiveData or state
     * property, a mapped model, Unit for writes, a list of rows, or null from case 22. Callers
     * must know which case they built and cast the result to match. A null or wrongly typed
     * argument fails at the branch's cast with an exception, and nothing else runs.
     */
    override fun invoke(p1: Any?): Any? {
        // Names the argument once so every branch casts the same reference.
        val o = p1
        return when (caseIndex) {
            // Cases 0, 2, 4 and 6 return the load-state LiveData of their paging source and do
            // nothing else.
            0 -> (o as BasicSearchPagingSource).loadState
            // Case 1 picks a mapper from the runtime type of the entity. The is-checks run in
            // order and the first match wins. So a UserDM never reaches the generic mapper, and
            // any entity that is neither a UserDM nor a TeamDM goes to toGenericResult. Cases 3
            // and 5 start with the same two checks.
            1 -> {
                val searchResult = o as DomainEntity
                when (searchResult) {
                    is UserDM -> SearchResultMapper.toUserResult(searchResult)
                    is TeamDM -> SearchResultMapper.toTeamResult(searchResult)
                    else -> SearchResultMapper.toGenericResult(searchResult)
                }
            }
            // Same as case 0, but for the exact-search paging source.
            2 -> (o as ExactSearchPagingSource).loadState
            // Same mapping as case 1, kept as its own branch so it can be changed apart from case
            // 1.
            3 -> {
                val searchResult = o as DomainEntity
                when (searchResult) {
                    is UserDM -> SearchResultMapper.toUserResult(searchResult)
                    is TeamDM -> SearchResultMapper.toTeamResult(searchResult)
                    else -> SearchResultMapper.toGenericResult(searchResult)
                }
            }
            // Unlike the other paging-source cases, this one reads a property called stateLiveData
            // on SearchPageSource instead of loadState.
            4 -> (o as SearchPageSource).stateLiveData
            // Case 5 extends the case 1 mapping with a PagerDM branch. That branch is checked
            // after UserDM and TeamDM and before the generic fallback, so pagers get their own
            // SearchResultPagerUIM and skip toGenericResult.
            5 -> {
                val searchResult = o as DomainEntity
                when (searchResult) {
                    is UserDM -> SearchResultMapper.toUserResult(searchResult)
                    is TeamDM -> SearchResultMapper.toTeamResult(searchResult)
                    is PagerDM -> {
                        // The id and number are passed through unchanged. The name and description
                        // are turned into empty strings when null, further down.
                        val id = searchResult.id
                        val name = searchResult.name
                        val number = searchResult.number
                        // ownerName stays empty when findPagerUser finds no user, so a pager with
                        // no owner gets an empty owner string, not null.
                        var ownerName = ""
                        // findPagerUser is called once here as a guard and again for each name
                        // part. The first and last names are each read from a fresh lookup, not
                        // from one stored result.
                        if (SearchResultMapper.findPagerUser(searchResult) != null) {
                            val builder = StringBuilder()
                            val firstName = SearchResultMapper.findPagerUser(searchResult)?.firstName
                            // The builder always gets the first name, or an empty string when it
                            // is null, and then a single space. Example: first "Ana" and last
                            // "Lee" gives "Ana Lee". First null and last "Lee" gives " Lee". First
                            // "Ana" and last null gives "Ana ", because ownerName is still empty
                            // when it is appended.
                            val ownerBuilder = builder.append(firstName ?: "").append(' ')
                            val lastName = SearchResultMapper.findPagerUser(searchResult)?.lastName
                            // Only a non-null last name replaces the empty ownerName. A null last
                            // name leaves nothing after the space.
                            if (lastName != null) {
                                ownerName = lastName
                            }
                            // The builder's full text, first name, space and last name, becomes
                            // the owner name passed to the UI model.
                            ownerName = ownerBuilder.append(ownerName).toString()
                        }
                        val description = searchResult.description
                        // name and description may be null on the PagerDM. orEmpty turns them into
                        // empty strings, so the UI model gets non-null text for both. The id and
                        // number go through as they are.
                        SearchResultPagerUIM(id, name.orEmpty(), number, ownerName, description.orEmpty())
                    }
                    else -> SearchResultMapper.toGenericResult(searchResult)
                }
            }
            // Reads initialState, not a LiveData, from the sorted search paging source.
            6 -> (o as SortedSearchPagingSource).initialState
            7 -> {
                // Case 7 maps an API image to the ImageDM domain model. Missing text fields become
                // empty strings, not nulls.
                val image = o as ImageAM
                // Both the image id and the patient id go through AppUtils.toLongOrZero, so each
                // arrives in the domain model as a Long.
                val id = AppUtils.toLongOrZero(image.id)
                val title = image.title
                // A null title becomes an empty string. The created-at text is handled the same
                // way just below.
                val titleText = title ?: ""
                val createdAt = image.createdAt
                val createdAtText = createdAt ?: ""
                val patientId = AppUtils.toLongOrZero(image.patientId)
                // editable goes through AppHelpers.isTrue, so the domain model receives a plain
                // Boolean, not the API's raw value.
                val editable = AppHelpers.isTrue(image.editable)
                // The constructor takes the patient id second and the title third, which is not
                // the order the fields were read in.
                ImageDM(id, patientId, titleText, createdAtText, editable)
            }
            8 -> {
                // Case 8 adds definitions to the given Koin module and returns Unit. In Koin,
                // factory builds a new instance on each resolution and single keeps one shared
                // instance. So every request gets a fresh Crashlytics and LogWriter, while one
                // Logger2 is shared.
                val module = o as Module
                module.factory<Crashlytics> { Crashlytics() }
                module.single<Logger2> { Logger2() }
                module.factory<LogWriter> { LogWriter() }
                // The qualifier separates this String definition from any other String in the
                // graph. Code that resolves it must use the same "appTagName" qualifier.
                val appTagQualifier = StringQualifier("appTagName")
                // The package name is read from the Android context when the definition is
                // resolved, not when the module is built. So Koin must have been started with an
                // Android context before this String is requested.
                module.factory<String>(appTagQualifier) { androidContext().packageName }
                // Unit is returned explicitly, because the branch's last call would otherwise
                // supply its own value as the result.
                Unit
            }
            9 -> {
                // The cast only checks that the argument is an ActionEvent. The event's contents
                // are not read, and every event yields IdleState.
                o as ActionEvent
                IdleState
            }
            // Wraps the token in the load-token use case's Success result. A non-TeamTokenDM
            // argument fails the cast.
            10 -> LoadTeamTokenSuccess(o as TeamTokenDM)
            // Wraps the team in the update-team use case's Success result, the same way case 10
            // does for tokens.
            11 -> UpdateTeamSuccess(o as TeamDM)
            12 -> {
                // Case 12 empties the askadvices table. One step executes a DELETE, since it
                // returns no rows. The finally block closes the statement even when step throws,
                // so the prepared statement is not left open on the connection. The other DELETE
                // cases follow this same pattern.
                val connection = o as androidx.sqlite.SQLiteConnection
                val sql = "DELETE FROM askadvices"
                val statement = connection.prepare(sql)
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            13 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                val sql = "SELECT * FROM askadvices"
                // Case 13 reads every askadvices row into a PendingReceipt. The column indexes are
                // looked up by name once, before the loop, so the mapping does not depend on the
                // order of columns in SELECT *.
                val statement = connection.prepare(sql)
                try {
                    val idColumn = CursorUtil.columnIndex(statement, "id")
                    val teamIdColumn = CursorUtil.columnIndex(statement, "ask_advice_team_id")
                    val messageColumn = CursorUtil.columnIndex(statement, "message")
                    val teamNameColumn = CursorUtil.columnIndex(statement, "ask_advice_team_name")
                    val receipts = ArrayList<PendingReceipt>()
                    // step returns true while rows remain. An empty table therefore gives an empty
                    // list, not null.
                    while (statement.step()) {
                        receipts.add(
                            PendingReceipt(
                                id = statement.getLong(idColumn),
                                teamId = statement.getLong(teamIdColumn),
                                message = statement.getText(messageColumn),
                                teamName = statement.getText(teamNameColumn)
                            )
                        )
                    }
                    // The list is returned from inside try, and the finally block still closes the
                    // statement before the caller gets the list.
                    receipts
                } finally {
                    statement.close()
                }
            }
            14 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Case 14 reads each conversation row together with its embedded last message. The
                // message fields come from columns prefixed "message_", and the message's own
                // conversation id comes from columns prefixed "message_conversationId_".
                val sql = "SELECT * FROM conversations"
                val statement = connection.prepare(sql)
                try {
                    // All nineteen indexes are looked up before any step. That way each row is
                    // read with plain index calls instead of a name lookup per field.
                    val unreadCountColumn = CursorUtil.columnIndex(statement, "unreadCount")
                    val draftMessageColumn = CursorUtil.columnIndex(statement, "draftMessage")
                    val oldestRetrievedFromMamColumn = CursorUtil.columnIndex(statement, "oldestRetrievedFromMam")
                    val newestRetrievedFromMamColumn = CursorUtil.columnIndex(statement, "newestRetrievedFromMam")
                    val idColumn = CursorUtil.columnIndex(statement, "id")
                    val isGroupConversationColumn = CursorUtil.columnIndex(statement, "isGroupConversation")
                    val messageIdColumn = CursorUtil.columnIndex(statement, "message_id")
                    val messageCreatedAtColumn = CursorUtil.columnIndex(statement, "message_createdAt")
                    val messageSentAtColumn = CursorUtil.columnIndex(statement, "message_sentAt")
                    val messageSenderIdColumn = CursorUtil.columnIndex(statement, "message_senderId")
                    val messageSenderDisplayNameColumn = CursorUtil.columnIndex(statement, "message_senderDisplayName")
                    val messageRecipientDisplayNameColumn = CursorUtil.columnIndex(statement, "message_recipientDisplayName")
                    val messageSubjectColumn = CursorUtil.columnIndex(statement, "message_subject")
                    val messageBodyColumn = CursorUtil.columnIndex(statement, "message_body")
                    val messageStatusColumn = CursorUtil.columnIndex(statement, "message_status")
                    val messageSystemMessageTypeColumn = CursorUtil.columnIndex(statement, "message_systemMessageType")
                    val messageChatTypeColumn = CursorUtil.columnIndex(statement, "message_chatType")
                    val messageConversationIdColumn = CursorUtil.columnIndex(statement, "message_conversationId_id")
                    val messageIsGroupConversationColumn = CursorUtil.columnIndex(statement, "message_conversationId_isGroupConversation")
                    val conversations = ArrayList<ConversationEntity>()
                    while (statement.step()) {
                        // unreadCount is stored as an integer column and read as a Long, then
                        // narrowed with toInt. A stored value beyond the Int range would wrap.
                        val unreadCount = statement.getLong(unreadCountColumn).toInt()
                        // draftMessage is the only conversation text column checked for NULL. A
                        // NULL draft becomes a null String.
                        val draftMessage = if (statement.isNull(draftMessageColumn)) null else statement.getText(draftMessageColumn)
                        // The boolean is stored as an integer, and any nonzero value counts as
                        // true. For example, 1 gives a group conversation, while 0 gives a
                        // one-to-one one.
                        val conversationId = ConversationId(
                            id = statement.getText(idColumn),
                            isGroupConversation = statement.getLong(isGroupConversationColumn).toInt() != 0
                        )
                        val messageId = statement.getText(messageIdColumn)
                        // createdAt may be NULL. In that case null is passed to
                        // DateConverter.toDate and the result is kept as it is, with no exception.
                        val createdAt = DateConverter.toDate(if (statement.isNull(messageCreatedAtColumn)) null else statement.getLong(messageCreatedAtColumn))
                        // sentAt must convert to a date. A NULL column, or a null result from
                        // toDate, throws IllegalStateException. That stops the whole read, and the
                        // finally block still closes the statement.
                        val sentAt = DateConverter.toDate(if (statement.isNull(messageSentAtColumn)) null else statement.getLong(messageSentAtColumn))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val senderId = statement.getText(messageSenderIdColumn)
                        val senderDisplayName = statement.getText(messageSenderDisplayNameColumn)
                        val recipientDisplayName = statement.getText(messageRecipientDisplayNameColumn)
                        val subject = statement.getText(messageSubjectColumn)
                        val body = statement.getText(messageBodyColumn)
                        // The status text is turned into an enum by MediaCodecHelper.nameToEnum.
                        // Unlike systemMessageType and chatType, it is read without a NULL check.
                        val status = MediaCodecHelper.nameToEnum(statement.getText(messageStatusColumn))
                        // A NULL system message type is passed as null to the converter, so the
                        // converter decides what a missing type becomes.
                        val systemMessageType = SystemMessageTypeConverter.toSystemMessageType(
                            if (statement.isNull(messageSystemMessageTypeColumn)) null else statement.getText(messageSystemMessageTypeColumn)
                        )
                        // parseEnumOrNull receives null for a NULL chat type column and parses the
                        // stored text otherwise.
                        val chatType = SearchTextUtils.parseEnumOrNull(
                            if (statement.isNull(messageChatTypeColumn)) null else statement.getText(messageChatTypeColumn)
                        )
                        // This second ConversationId is built from the message columns, not from
                        // the conversation row's own id columns. Both follow the same
                        // nonzero-means-group rule.
                        val messageConversationId = ConversationId(
                            id = statement.getText(messageConversationIdColumn),
                            isGroupConversation = statement.getLong(messageIsGroupConversationColumn).toInt() != 0
                        )
                        // The MessageEntity is built with named arguments, so the order in which
                        // the values above were read does not matter.
                        val message = MessageEntity(
                            id = messageId,
                            conversationId = messageConversationId,
                            createdAt = createdAt,
                            sentAt = sentAt,
                            senderId = senderId,
                            senderDisplayName = senderDisplayName,
                            recipientDisplayName = recipientDisplayName,
                            subject = subject,
                            body = body,
                            status = status,
                            systemMessageType = systemMessageType,
                            chatType = chatType
                        )
                        // The id, unread count, message and draft go through the constructor. The
                        // two MAM markers are set afterwards, because they are assigned as
                        // properties.
                        val conversation = ConversationEntity(conversationId, unreadCount, message, draftMessage)
                        // Both MAM markers are given null when their column is NULL and text
                        // otherwise. So a row's NULL always shows up as null on the entity.
                        if (statement.isNull(oldestRetrievedFromMamColumn)) {
                            conversation.oldestRetrievedFromMam = null
                        } else {
                            conversation.oldestRetrievedFromMam = statement.getText(oldestRetrievedFromMamColumn)
                        }
                        if (statement.isNull(newestRetrievedFromMamColumn)) {
                            conversation.newestRetrievedFromMam = null
                        } else {
                            conversation.newestRetrievedFromMam = statement.getText(newestRetrievedFromMamColumn)
                        }
                        // Rows are added in the order SQLite returns them. The query has no ORDER
                        // BY, so that order is not fixed by this code.
                        conversations.add(conversation)
                    }
                    conversations
                } finally {
                    statement.close()
                }
            }
            // Case 15 empties the conversations table and returns Unit.
            15 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                val sql = "DELETE FROM conversations"
                val statement = connection.prepare(sql)
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            16 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Case 16 runs the same query with the same row mapping as case 14. A change to
                // the conversations columns or to the entity constructors has to be made in both
                // branches.
                val sql = "SELECT * FROM conversations"
                val statement = connection.prepare(sql)
                try {
                    val unreadCountColumn = CursorUtil.columnIndex(statement, "unreadCount")
                    val draftMessageColumn = CursorUtil.columnIndex(statement, "draftMessage")
                    val oldestRetrievedFromMamColumn = CursorUtil.columnIndex(statement, "oldestRetrievedFromMam")
                    val newestRetrievedFromMamColumn = CursorUtil.columnIndex(statement, "newestRetrievedFromMam")
                    val idColumn = CursorUtil.columnIndex(statement, "id")
                    val isGroupConversationColumn = CursorUtil.columnIndex(statement, "isGroupConversation")
                    val messageIdColumn = CursorUtil.columnIndex(statement, "message_id")
                    val messageCreatedAtColumn = CursorUtil.columnIndex(statement, "message_createdAt")
                    val messageSentAtColumn = CursorUtil.columnIndex(statement, "message_sentAt")
                    val messageSenderIdColumn = CursorUtil.columnIndex(statement, "message_senderId")
                    val messageSenderDisplayNameColumn = CursorUtil.columnIndex(statement, "message_senderDisplayName")
                    val messageRecipientDisplayNameColumn = CursorUtil.columnIndex(statement, "message_recipientDisplayName")
                    val messageSubjectColumn = CursorUtil.columnIndex(statement, "message_subject")
                    val messageBodyColumn = CursorUtil.columnIndex(statement, "message_body")
                    val messageStatusColumn = CursorUtil.columnIndex(statement, "message_status")
                    val messageSystemMessageTypeColumn = CursorUtil.columnIndex(statement, "message_systemMessageType")
                    val messageChatTypeColumn = CursorUtil.columnIndex(statement, "message_chatType")
                    val messageConversationIdColumn = CursorUtil.columnIndex(statement, "message_conversationId_id")
                    val messageIsGroupConversationColumn = CursorUtil.columnIndex(statement, "message_conversationId_isGroupConversation")
                    val conversations = ArrayList<ConversationEntity>()
                    while (statement.step()) {
                        // unreadCount is narrowed from Long to Int, the same as in case 14.
                        val unreadCount = statement.getLong(unreadCountColumn).toInt()
                        val draftMessage = if (statement.isNull(draftMessageColumn)) null else statement.getText(draftMessageColumn)
                        val conversationId = ConversationId(
                            id = statement.getText(idColumn),
                            isGroupConversation = statement.getLong(isGroupConversationColumn).toInt() != 0
                        )
                        val messageId = statement.getText(messageIdColumn)
                        val createdAt = DateConverter.toDate(if (statement.isNull(messageCreatedAtColumn)) null else statement.getLong(messageCreatedAtColumn))
                        // A missing sentAt throws here as in case 14, so one bad row makes the
                        // whole list fail.
                        val sentAt = DateConverter.toDate(if (statement.isNull(messageSentAtColumn)) null else statement.getLong(messageSentAtColumn))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val senderId = statement.getText(messageSenderIdColumn)
                        val senderDisplayName = statement.getText(messageSenderDisplayNameColumn)
                        val recipientDisplayName = statement.getText(messageRecipientDisplayNameColumn)
                        val subject = statement.getText(messageSubjectColumn)
                        val body = statement.getText(messageBodyColumn)
                        val status = MediaCodecHelper.nameToEnum(statement.getText(messageStatusColumn))
                        val systemMessageType = SystemMessageTypeConverter.toSystemMessageType(
                            if (statement.isNull(messageSystemMessageTypeColumn)) null else statement.getText(messageSystemMessageTypeColumn)
                        )
                        val chatType = SearchTextUtils.parseEnumOrNull(
                            if (statement.isNull(messageChatTypeColumn)) null else statement.getText(messageChatTypeColumn)
                        )
                        // The message's conversation id again comes from the
                        // message_conversationId_ columns, not from the row's id column.
                        val messageConversationId = ConversationId(
                            id = statement.getText(messageConversationIdColumn),
                            isGroupConversation = statement.getLong(messageIsGroupConversationColumn).toInt() != 0
                        )
                        val message = MessageEntity(
                            id = messageId,
                            conversationId = messageConversationId,
                            createdAt = createdAt,
                            sentAt = sentAt,
                            senderId = senderId,
                            senderDisplayName = senderDisplayName,
                            recipientDisplayName = recipientDisplayName,
                            subject = subject,
                            body = body,
                            status = status,
                            systemMessageType = systemMessageType,
                            chatType = chatType
                        )
                        // The conversation's MAM markers are filled in after construction, just
                        // below.
                        val conversation = ConversationEntity(conversationId, unreadCount, message, draftMessage)
                        if (statement.isNull(oldestRetrievedFromMamColumn)) {
                            conversation.oldestRetrievedFromMam = null
                        } else {
                            conversation.oldestRetrievedFromMam = statement.getText(oldestRetrievedFromMamColumn)
                        }
                        if (statement.isNull(newestRetrievedFromMamColumn)) {
                            conversation.newestRetrievedFromMam = null
                        } else {
                            conversation.newestRetrievedFromMam = statement.getText(newestRetrievedFromMamColumn)
                        }
                        conversations.add(conversation)
                    }
                    // Returns every conversation read, or an empty list when the table has no
                    // rows.
                    conversations
                } finally {
                    statement.close()
                }
            }
            17 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Case 17 empties the fileMessages table.
                val sql = "DELETE FROM fileMessages"
                val statement = connection.prepare(sql)
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            // The read of pending file messages lives in a helper, which is handed the same
            // untyped argument.
            18 -> loadPendingFileMessages(o)
            19 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Case 19 empties the markers table.
                val sql = "DELETE FROM markers"
                val statement = connection.prepare(sql)
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Case 20 empties the messages table.
                val sql = "DELETE FROM messages"
                val statement = connection.prepare(sql)
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            // The read of pending messages lives in a helper, which is handed the untyped
            // argument.
            21 -> loadPendingMessages(o)
            22 -> {
                // The cast to View rejects anything that is not a view. After that, the safe cast
                // gives null for any other kind of view, and the branch then returns null instead
                // of throwing.
                val view = o as View
                val phoneView = view as? RemovablePhoneInputView
                phoneView?.phoneNumber
            }
            23 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // DISTINCT returns each work_spec_id once, even if several SystemIdInfo rows share
                // it. Only one column is selected, so index 0 is that id.
                val sql = "SELECT DISTINCT work_spec_id FROM SystemIdInfo"
                val statement = connection.prepare(sql)
                try {
                    val ids = ArrayList<String>()
                    while (statement.step()) {
                        ids.add(statement.getText(0))
                    }
                    ids
                } finally {
                    statement.close()
                }
            }
            24 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Case 24 empties the WorkProgress table.
                val sql = "DELETE FROM WorkProgress"
                val statement = connection.prepare(sql)
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            // Reads workspec rows whose state column is 0 and that have a schedule_requested_at
            // other than -1.
            25 -> loadPendingWorkSpecs(o)
            // Reads workspec rows whose state column is 1.
            26 -> loadEnqueuedWorkSpecs(o)
            27 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // The subquery limits the result to work specs linked in workname to the name
                // bound to the single placeholder. Ids whose state is 2, 3 or 5 are left out.
                val sql = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                val statement = connection.prepare(sql)
                try {
                    // No work name is supplied here, so this query always fails with a NullPointerException
                    val name: String? = null
                    statement.bindText(1, name!!)
                    throw NullPointerException()
                } finally {
                    // The statement is closed on the way out, even though the try block ends in an
                    // exception.
                    statement.close()
                }
            }
            28 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Case 28 applies the same state filter as case 27 but with no name condition. So
                // it returns the id of every workspec row whose state is not 2, 3 or 5.
                val sql = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)"
                val statement = connection.prepare(sql)
                try {
                    val ids = ArrayList<String>()
                    // Only the id is selected, so index 0 is read on each row. An empty table
                    // gives an empty list.
                    while (statement.step()) {
                        ids.add(statement.getText(0))
                    }
                    ids
                } finally {
                    statement.close()
                }
            }
            else -> {
                // The else branch handles every case index not matched above. It reads full
                // workspec rows with state 0 and schedule_requested_at equal to -1 whose
                // content_uri_triggers blob is not empty. ORDER BY sorts them by last_enqueue_time
                // in ascending order, SQL's default.
                val connection = o as androidx.sqlite.SQLiteConnection
                val sql = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time"
                val statement = connection.prepare(sql)
                try {
                    // The thirty-three column indexes are looked up by name once. The WorkSpec and
                    // Constraints built below read them by index on every row.
                    val idColumn = CursorUtil.columnIndex(statement, "id")
                    val stateColumn = CursorUtil.columnIndex(statement, "state")
                    val workerClassNameColumn = CursorUtil.columnIndex(statement, "worker_class_name")
                    val inputMergerClassNameColumn = CursorUtil.columnIndex(statement, "input_merger_class_name")
                    val inputColumn = CursorUtil.columnIndex(statement, "input")
                    val outputColumn = CursorUtil.columnIndex(statement, "output")
                    val initialDelayColumn = CursorUtil.columnIndex(statement, "initial_delay")
                    val intervalDurationColumn = CursorUtil.columnIndex(statement, "interval_duration")
                    val flexDurationColumn = CursorUtil.columnIndex(statement, "flex_duration")
                    val runAttemptCountColumn = CursorUtil.columnIndex(statement, "run_attempt_count")
                    val backoffPolicyColumn = CursorUtil.columnIndex(statement, "backoff_policy")
                    val backoffDelayDurationColumn = CursorUtil.columnIndex(statement, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = CursorUtil.columnIndex(statement, "last_enqueue_time")
                    val minimumRetentionDurationColumn = CursorUtil.columnIndex(statement, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = CursorUtil.columnIndex(statement, "schedule_requested_at")
                    val runInForegroundColumn = CursorUtil.columnIndex(statement, "run_in_foreground")
                    val outOfQuotaPolicyColumn = CursorUtil.columnIndex(statement, "out_of_quota_policy")
                    val periodCountColumn = CursorUtil.columnIndex(statement, "period_count")
                    val generationColumn = CursorUtil.columnIndex(statement, "generation")
                    val nextScheduleTimeOverrideColumn = CursorUtil.columnIndex(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn = CursorUtil.columnIndex(statement, "next_schedule_time_override_generation")
                    val stopReasonColumn = CursorUtil.columnIndex(statement, "stop_reason")
                    val traceTagColumn = CursorUtil.columnIndex(statement, "trace_tag")
                    val backoffOnSystemInterruptionsColumn = CursorUtil.columnIndex(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = CursorUtil.columnIndex(statement, "required_network_type")
                    val requiredNetworkRequestColumn = CursorUtil.columnIndex(statement, "required_network_request")
                    val requiresChargingColumn = CursorUtil.columnIndex(statement, "requires_charging")
                    val requiresDeviceIdleColumn = CursorUtil.columnIndex(statement, "requires_device_idle")
                    val requiresBatteryNotLowColumn = CursorUtil.columnIndex(statement, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = CursorUtil.columnIndex(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = CursorUtil.columnIndex(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = CursorUtil.columnIndex(statement, "trigger_max_content_delay")
                    val contentUriTriggersColumn = CursorUtil.columnIndex(statement, "content_uri_triggers")
                    val workSpecs = ArrayList<WorkSpec>()
                    while (statement.step()) {
                        val backoffOnSystemInterruptionsValue =
                            if (statement.isNull(backoffOnSystemInterruptionsColumn)) null else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                        // Each row becomes a WorkSpec with a nested Constraints. Integer flags
                        // count as true when nonzero, and run_in_foreground becomes expedited. The
                        // state, backoff policy, network type and out-of-quota policy go from
                        // integers to values through ComponentRegistry. The input and output blobs
                        // go through AlgorithmFactory.deserializeData, while the network request
                        // and content URI triggers blobs go through ComponentRegistry. trace_tag
                        // is the only field checked for NULL.
                        workSpecs.add(
                            WorkSpec(
                                id = statement.getText(idColumn),
                                state = ComponentRegistry.toState(statement.getLong(stateColumn).toInt()),
                                workerClassName = statement.getText(workerClassNameColumn),
                                inputMergerClassName = statement.getText(inputMergerClassNameColumn),
                                input = AlgorithmFactory.deserializeData(statement.getBlob(inputColumn)),
                                output = AlgorithmFactory.deserializeData(statement.getBlob(outputColumn)),
                                initialDelay = statement.getLong(initialDelayColumn),
                                intervalDuration = statement.getLong(intervalDurationColumn),
                                flexDuration = statement.getLong(flexDurationColumn),
                                constraints = Constraints(
                                    requiredNetworkRequestCompat = ComponentRegistry.toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn)),
                                    requiredNetworkType = ComponentRegistry.toNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt()),
                                    requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0,
                                    requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0,
                                    requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0,
                                    requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0,
                                    contentTriggerUpdateDelayMillis = statement.getLong(triggerContentUpdateDelayColumn),
                                    contentTriggerMaxDelayMillis = statement.getLong(triggerMaxContentDelayColumn),
                                    contentUriTriggers = ComponentRegistry.toContentUriTriggers(statement.getBlob(contentUriTriggersColumn))
                                ),
                                runAttemptCount = statement.getLong(runAttemptCountColumn).toInt(),
                                backoffPolicy = ComponentRegistry.toBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt()),
                                backoffDelayDuration = statement.getLong(backoffDelayDurationColumn),
                                lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn),
                                minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn),
                                scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn),
                                expedited = statement.getLong(runInForegroundColumn).toInt() != 0,
                                outOfQuotaPolicy = ComponentRegistry.toOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt()),
                                periodCount = statement.getLong(periodCountColumn).toInt(),
                                generation = statement.getLong(generationColumn).toInt(),
                                nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn),
                                nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt(),
                                stopReason = statement.getLong(stopReasonColumn).toInt(),
                                traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn),
                            )
                        )
                    }
                    // The list keeps the last_enqueue_time order that the query produced.
                    workSpecs
                } finally {
                    statement.close()
                }
            }
        }
    }

    /**
     * Reads every fileMessages row whose status text is exactly 'PENDING' into a
     * PendingFileEntity. Rows with any other status, or with a NULL status, are not selected.
     * Unlike the message readers, both createdAt and sentAt are required here. The statement is
     * closed in finally whether the read succeeds or throws.
     */
    private fun loadPendingFileMessages(o: Any?): Any? {
        val connection = o as androidx.sqlite.SQLiteConnection
        val sql = "SELECT * FROM fileMessages WHERE status = 'PENDING'"
        val statement = connection.prepare(sql)
        try {
            // These locals hold column indexes, not values. Each one has the name of its column,
            // and the constructor below reads the value through it.
            val id = CursorUtil.columnIndex(statement, "id")
            val createdAt = CursorUtil.columnIndex(statement, "createdAt")
            val sentAt = CursorUtil.columnIndex(statement, "sentAt")
            val filePath = CursorUtil.columnIndex(statement, "filePath")
            val userIds = CursorUtil.columnIndex(statement, "userIds")
            val teamIds = CursorUtil.columnIndex(statement, "teamIds")
            val adviceIds = CursorUtil.columnIndex(statement, "adviceIds")
            val photoQuality = CursorUtil.columnIndex(statement, "photoQuality")
            val status = CursorUtil.columnIndex(statement, "status")
            val conversationId = CursorUtil.columnIndex(statement, "conversationId")
            val chatType = CursorUtil.columnIndex(statement, "chatType")
            val fileBlob = CursorUtil.columnIndex(statement, "fileBlob")
            val fileMessages = ArrayList<PendingFileEntity>()
            while (statement.step()) {
                // photoQuality is narrowed from Long to Int. userIds, teamIds, adviceIds,
                // conversationId, chatType and fileBlob become null when their column is NULL.
                // filePath and status are read with no NULL check.
                val data = PendingFileEntity(
                    id = statement.getLong(id),
                    createdAt = DateConverter.toDate(
                        value = if (statement.isNull(createdAt)) {
                            // A NULL createdAt is handed to toDate as null. A null date from
                            // toDate then throws, so every pending file must have a creation time.
                            null
                        } else {
                            statement.getLong(createdAt)
                        }
                    ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."),
                    sentAt = DateConverter.toDate(
                        value = if (statement.isNull(sentAt)) {
                            // sentAt is handled the same way: a missing value aborts the whole
                            // read with IllegalStateException.
                            null
                        } else {
                            statement.getLong(sentAt)
                        }
                    ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL."),
                    filePath = statement.getText(filePath),
                    userIds = if (statement.isNull(userIds)) null else statement.getText(userIds),
                    teamIds = if (statement.isNull(teamIds)) null else statement.getText(teamIds),
                    adviceIds = if (statement.isNull(adviceIds)) null else statement.getText(adviceIds),
                    photoQuality = statement.getLong(photoQuality).toInt(),
                    status = MediaCodecHelper.nameToEnum(statement.getText(status)),
                    conversationId = if (statement.isNull(conversationId)) null else statement.getText(conversationId),
                    chatType = SearchTextUtils.parseEnumOrNull(if (statement.isNull(chatType)) null else statement.getText(chatType)),
                    fileBlob = if (statement.isNull(fileBlob)) null else statement.getBlob(fileBlob)
                )
                // Rows are added in the order SQLite returns them. The query has no ORDER BY.
                fileMessages.add(data)
            }
            // Returns the filled list, or an empty list when nothing is pending. The finally block
            // closes the statement before the caller sees the list.
            return fileMessages
        } finally {
            statement.close()
        }
    }

    /**
     * Reads every messages row whose status text is 'PENDING' into a MessageEntity. The columns
     * have no "message_" prefix here, and the conversation id comes from the flat
     * conversationId_id and conversationId_isGroupConversation columns.
     */
    private fun loadPendingMessages(o: Any?): Any? {
        val connection = o as androidx.sqlite.SQLiteConnection
        val sql = "SELECT * FROM messages WHERE status = 'PENDING'"
        val statement = connection.prepare(sql)
        try {
            // Each local here holds a column index. The values read from it later take the same
            // name with a 2 added.
            val id = CursorUtil.columnIndex(statement, "id")
            val createdAt = CursorUtil.columnIndex(statement, "createdAt")
            val sentAt = CursorUtil.columnIndex(statement, "sentAt")
            val senderId = CursorUtil.columnIndex(statement, "senderId")
            val senderDisplayName = CursorUtil.columnIndex(statement, "senderDisplayName")
            val recipientDisplayName = CursorUtil.columnIndex(statement, "recipientDisplayName")
            val subject = CursorUtil.columnIndex(statement, "subject")
            val body = CursorUtil.columnIndex(statement, "body")
            val status = CursorUtil.columnIndex(statement, "status")
            val systemMessageType = CursorUtil.columnIndex(statement, "systemMessageType")
            val chatType = CursorUtil.columnIndex(statement, "chatType")
            val conversationIdColumn = CursorUtil.columnIndex(statement, "conversationId_id")
            val isGroupConversation = CursorUtil.columnIndex(statement, "conversationId_isGroupConversation")
            val messages = ArrayList<MessageEntity>()
            while (statement.step()) {
                val messageId = statement.getText(id)
                // createdAt is optional. A NULL column goes to toDate as null, and whatever it
                // returns is stored.
                val createdAtValue = if (statement.isNull(createdAt)) null else statement.getLong(createdAt)
                val createdAtDate = DateConverter.toDate(createdAtValue)
                // sentAt is required, the same as in the conversation readers. One pending message
                // without it makes the whole call throw.
                val sentAtValue = if (statement.isNull(sentAt)) null else statement.getLong(sentAt)
                val sentAtDate = DateConverter.toDate(sentAtValue)
                    ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val senderId2 = statement.getText(senderId)
                val senderDisplayName2 = statement.getText(senderDisplayName)
                val recipientDisplayName2 = statement.getText(recipientDisplayName)
                val subject2 = statement.getText(subject)
                val body2 = statement.getText(body)
                // The status is read as text with no NULL check, then turned into an enum by
                // nameToEnum.
                val status2 = statement.getText(status)
                val nameToEnum = MediaCodecHelper.nameToEnum(status2)
                // A NULL system message type reaches the converter as null.
                val systemMessageType2 = if (statement.isNull(systemMessageType)) null else statement.getText(systemMessageType)
                val data = SystemMessageTypeConverter.toSystemMessageType(systemMessageType2)
                val chatType2 = if (statement.isNull(chatType)) null else statement.getText(chatType)
                val parsedChatType = SearchTextUtils.parseEnumOrNull(chatType2)
                val conversationIdText = statement.getText(conversationIdColumn)
                // Any nonzero stored value marks the message's conversation as a group
                // conversation. For example, 0 gives false and 2 gives true.
                val isGroup = statement.getLong(isGroupConversation).toInt() != 0
                val collection = ConversationId(
                    id = conversationIdText,
                    isGroupConversation = isGroup
                )
                // Named arguments tie each value to its field, so the entity does not depend on
                // the order of the reads above.
                messages.add(
                    MessageEntity(
                        id = messageId,
                        conversationId = collection,
                        createdAt = createdAtDate,
                        sentAt = sentAtDate,
                        senderId = senderId2,
                        senderDisplayName = senderDisplayName2,
                        recipientDisplayName = recipientDisplayName2,
                        subject = subject2,
                        body = body2,
                        status = nameToEnum,
                        systemMessageType = data,
                        chatType = parsedChatType
                    )
                )
            }
            // Returns the pending messages in the order SQLite returns them, or an empty list when
            // there are none.
            return messages
        } finally {
            statement.close()
        }
    }

    /**
     * Reads workspec rows whose state column is 0 and whose schedule_requested_at is not -1,
     * mapping each row to a WorkSpec exactly as the else branch does. Unlike that branch, this
     * query has no ORDER BY, so the list order is not fixed by the query.
     */
    private fun loadPendingWorkSpecs(o: Any?): Any? {
        val connection = o as androidx.sqlite.SQLiteConnection
        val sql = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1"
        val statement = connection.prepare(sql)
        try {
            // Looks up the same thirty-three column names as the else branch. A column added to
            // the WorkSpec mapping must be added in all three workspec readers.
            val idColumn = CursorUtil.columnIndex(statement, "id")
            val stateColumn = CursorUtil.columnIndex(statement, "state")
            val workerClassNameColumn = CursorUtil.columnIndex(statement, "worker_class_name")
            val inputMergerClassNameColumn = CursorUtil.columnIndex(statement, "input_merger_class_name")
            val inputColumn = CursorUtil.columnIndex(statement, "input")
            val outputColumn = CursorUtil.columnIndex(statement, "output")
            val initialDelayColumn = CursorUtil.columnIndex(statement, "initial_delay")
            val intervalDurationColumn = CursorUtil.columnIndex(statement, "interval_duration")
            val flexDurationColumn = CursorUtil.columnIndex(statement, "flex_duration")
            val runAttemptCountColumn = CursorUtil.columnIndex(statement, "run_attempt_count")
            val backoffPolicyColumn = CursorUtil.columnIndex(statement, "backoff_policy")
            val backoffDelayDurationColumn = CursorUtil.columnIndex(statement, "backoff_delay_duration")
            val lastEnqueueTimeColumn = CursorUtil.columnIndex(statement, "last_enqueue_time")
            val minimumRetentionDurationColumn = CursorUtil.columnIndex(statement, "minimum_retention_duration")
            val scheduleRequestedAtColumn = CursorUtil.columnIndex(statement, "schedule_requested_at")
            val runInForegroundColumn = CursorUtil.columnIndex(statement, "run_in_foreground")
            val outOfQuotaPolicyColumn = CursorUtil.columnIndex(statement, "out_of_quota_policy")
            val periodCountColumn = CursorUtil.columnIndex(statement, "period_count")
            val generationColumn = CursorUtil.columnIndex(statement, "generation")
            val nextScheduleTimeOverrideColumn = CursorUtil.columnIndex(statement, "next_schedule_time_override")
            val nextScheduleTimeOverrideGenerationColumn = CursorUtil.columnIndex(statement, "next_schedule_time_override_generation")
            val stopReasonColumn = CursorUtil.columnIndex(statement, "stop_reason")
            val traceTagColumn = CursorUtil.columnIndex(statement, "trace_tag")
            val backoffOnSystemInterruptionsColumn = CursorUtil.columnIndex(statement, "backoff_on_system_interruptions")
            val requiredNetworkTypeColumn = CursorUtil.columnIndex(statement, "required_network_type")
            val requiredNetworkRequestColumn = CursorUtil.columnIndex(statement, "required_network_request")
            val requiresChargingColumn = CursorUtil.columnIndex(statement, "requires_charging")
            val requiresDeviceIdleColumn = CursorUtil.columnIndex(statement, "requires_device_idle")
            val requiresBatteryNotLowColumn = CursorUtil.columnIndex(statement, "requires_battery_not_low")
            val requiresStorageNotLowColumn = CursorUtil.columnIndex(statement, "requires_storage_not_low")
            val triggerContentUpdateDelayColumn = CursorUtil.columnIndex(statement, "trigger_content_update_delay")
            val triggerMaxContentDelayColumn = CursorUtil.columnIndex(statement, "trigger_max_content_delay")
            val contentUriTriggersColumn = CursorUtil.columnIndex(statement, "content_uri_triggers")
            val workSpecs = ArrayList<WorkSpec>()
            while (statement.step()) {
                val backoffOnSystemInterruptionsValue =
                    if (statement.isNull(backoffOnSystemInterruptionsColumn)) null else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                // Builds the WorkSpec with the same conversions as the else branch: nonzero means
                // true, ComponentRegistry and AlgorithmFactory handle the encoded fields, and
                // trace_tag may be null.
                workSpecs.add(
                    WorkSpec(
                        id = statement.getText(idColumn),
                        state = ComponentRegistry.toState(statement.getLong(stateColumn).toInt()),
                        workerClassName = statement.getText(workerClassNameColumn),
                        inputMergerClassName = statement.getText(inputMergerClassNameColumn),
                        input = AlgorithmFactory.deserializeData(statement.getBlob(inputColumn)),
                        output = AlgorithmFactory.deserializeData(statement.getBlob(outputColumn)),
                        initialDelay = statement.getLong(initialDelayColumn),
                        intervalDuration = statement.getLong(intervalDurationColumn),
                        flexDuration = statement.getLong(flexDurationColumn),
                        constraints = Constraints(
                            requiredNetworkRequestCompat = ComponentRegistry.toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn)),
                            requiredNetworkType = ComponentRegistry.toNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt()),
                            requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0,
                            requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0,
                            requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0,
                            requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0,
                            contentTriggerUpdateDelayMillis = statement.getLong(triggerContentUpdateDelayColumn),
                            contentTriggerMaxDelayMillis = statement.getLong(triggerMaxContentDelayColumn),
                            contentUriTriggers = ComponentRegistry.toContentUriTriggers(statement.getBlob(contentUriTriggersColumn))
                        ),
                        runAttemptCount = statement.getLong(runAttemptCountColumn).toInt(),
                        backoffPolicy = ComponentRegistry.toBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt()),
                        backoffDelayDuration = statement.getLong(backoffDelayDurationColumn),
                        lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn),
                        minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn),
                        scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn),
                        expedited = statement.getLong(runInForegroundColumn).toInt() != 0,
                        outOfQuotaPolicy = ComponentRegistry.toOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt()),
                        periodCount = statement.getLong(periodCountColumn).toInt(),
                        generation = statement.getLong(generationColumn).toInt(),
                        nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn),
                        nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt(),
                        stopReason = statement.getLong(stopReasonColumn).toInt(),
                        traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn),
                    )
                )
            }
            // Returns the matching work specs, or an empty list when none match.
            return workSpecs
        } finally {
            statement.close()
        }
    }

    /**
     * Reads workspec rows whose state column is 1, with the same row mapping as the else branch
     * and loadPendingWorkSpecs. There is no ORDER BY and no other filter.
     */
    private fun loadEnqueuedWorkSpecs(o: Any?): Any? {
        val connection = o as androidx.sqlite.SQLiteConnection
        val sql = "SELECT * FROM workspec WHERE state=1"
        val statement = connection.prepare(sql)
        try {
            // Each workspec column index is looked up by name once, before stepping through the
            // rows.
            val idColumn = CursorUtil.columnIndex(statement, "id")
            val stateColumn = CursorUtil.columnIndex(statement, "state")
            val workerClassNameColumn = CursorUtil.columnIndex(statement, "worker_class_name")
            val inputMergerClassNameColumn = CursorUtil.columnIndex(statement, "input_merger_class_name")
            val inputColumn = CursorUtil.columnIndex(statement, "input")
            val outputColumn = CursorUtil.columnIndex(statement, "output")
            val initialDelayColumn = CursorUtil.columnIndex(statement, "initial_delay")
            val intervalDurationColumn = CursorUtil.columnIndex(statement, "interval_duration")
            val flexDurationColumn = CursorUtil.columnIndex(statement, "flex_duration")
            val runAttemptCountColumn = CursorUtil.columnIndex(statement, "run_attempt_count")
            val backoffPolicyColumn = CursorUtil.columnIndex(statement, "backoff_policy")
            val backoffDelayDurationColumn = CursorUtil.columnIndex(statement, "backoff_delay_duration")
            val lastEnqueueTimeColumn = CursorUtil.columnIndex(statement, "last_enqueue_time")
            val minimumRetentionDurationColumn = CursorUtil.columnIndex(statement, "minimum_retention_duration")
            val scheduleRequestedAtColumn = CursorUtil.columnIndex(statement, "schedule_requested_at")
            val runInForegroundColumn = CursorUtil.columnIndex(statement, "run_in_foreground")
            val outOfQuotaPolicyColumn = CursorUtil.columnIndex(statement, "out_of_quota_policy")
            val periodCountColumn = CursorUtil.columnIndex(statement, "period_count")
            val generationColumn = CursorUtil.columnIndex(statement, "generation")
            val nextScheduleTimeOverrideColumn = CursorUtil.columnIndex(statement, "next_schedule_time_override")
            val nextScheduleTimeOverrideGenerationColumn = CursorUtil.columnIndex(statement, "next_schedule_time_override_generation")
            val stopReasonColumn = CursorUtil.columnIndex(statement, "stop_reason")
            val traceTagColumn = CursorUtil.columnIndex(statement, "trace_tag")
            val backoffOnSystemInterruptionsColumn = CursorUtil.columnIndex(statement, "backoff_on_system_interruptions")
            val requiredNetworkTypeColumn = CursorUtil.columnIndex(statement, "required_network_type")
            val requiredNetworkRequestColumn = CursorUtil.columnIndex(statement, "required_network_request")
            val requiresChargingColumn = CursorUtil.columnIndex(statement, "requires_charging")
            val requiresDeviceIdleColumn = CursorUtil.columnIndex(statement, "requires_device_idle")
            val requiresBatteryNotLowColumn = CursorUtil.columnIndex(statement, "requires_battery_not_low")
            val requiresStorageNotLowColumn = CursorUtil.columnIndex(statement, "requires_storage_not_low")
            val triggerContentUpdateDelayColumn = CursorUtil.columnIndex(statement, "trigger_content_update_delay")
            val triggerMaxContentDelayColumn = CursorUtil.columnIndex(statement, "trigger_max_content_delay")
            val contentUriTriggersColumn = CursorUtil.columnIndex(statement, "content_uri_triggers")
            val workSpecs = ArrayList<WorkSpec>()
            // A failure while mapping any row, such as an unreadable blob, ends the loop. The
            // finally block still closes the statement.
            while (statement.step()) {
                val backoffOnSystemInterruptionsValue =
                    if (statement.isNull(backoffOnSystemInterruptionsColumn)) null else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                // The WorkSpec conversions here must stay in step with the other two workspec
                // readers. All three build the same object from the same columns.
                workSpecs.add(
                    WorkSpec(
                        id = statement.getText(idColumn),
                        state = ComponentRegistry.toState(statement.getLong(stateColumn).toInt()),
                        workerClassName = statement.getText(workerClassNameColumn),
                        inputMergerClassName = statement.getText(inputMergerClassNameColumn),
                        input = AlgorithmFactory.deserializeData(statement.getBlob(inputColumn)),
                        output = AlgorithmFactory.deserializeData(statement.getBlob(outputColumn)),
                        initialDelay = statement.getLong(initialDelayColumn),
                        intervalDuration = statement.getLong(intervalDurationColumn),
                        flexDuration = statement.getLong(flexDurationColumn),
                        constraints = Constraints(
                            requiredNetworkRequestCompat = ComponentRegistry.toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn)),
                            requiredNetworkType = ComponentRegistry.toNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt()),
                            requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0,
                            requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0,
                            requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0,
                            requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0,
                            contentTriggerUpdateDelayMillis = statement.getLong(triggerContentUpdateDelayColumn),
                            contentTriggerMaxDelayMillis = statement.getLong(triggerMaxContentDelayColumn),
                            contentUriTriggers = ComponentRegistry.toContentUriTriggers(statement.getBlob(contentUriTriggersColumn))
                        ),
                        runAttemptCount = statement.getLong(runAttemptCountColumn).toInt(),
                        backoffPolicy = ComponentRegistry.toBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt()),
                        backoffDelayDuration = statement.getLong(backoffDelayDurationColumn),
                        lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn),
                        minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn),
                        scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn),
                        expedited = statement.getLong(runInForegroundColumn).toInt() != 0,
                        outOfQuotaPolicy = ComponentRegistry.toOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt()),
                        periodCount = statement.getLong(periodCountColumn).toInt(),
                        generation = statement.getLong(generationColumn).toInt(),
                        nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn),
                        nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt(),
                        stopReason = statement.getLong(stopReasonColumn).toInt(),
                        traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn),
                    )
                )
            }
            // Returns every workspec whose state is 1, in the order SQLite returns them.
            return workSpecs
        } finally {
            // Closes the prepared statement on both the normal path and the exception path.
            statement.close()
        }
    }
}
