package app.changeaware

import android.content.Context
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.connection2.IdentityManager
import app.data.room.ConversationDao
import app.data.room.DatabaseHolder
import app.data.room.MarkerDao
import app.data.room.MessageDao
import app.log.Logger2
import app.mapper.MessageReadState
import notifications.Notifications
import repositories.MarkerRepository
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity
import uk.co.lanridor.zaldemex.model.MimConversation
import uk.co.lanridor.zaldemex.model.MimMessage

/**
 * The chat SDK's store of messages and conversations: every write goes through here and adds the
 * MimChange it makes to the caller's change list, which the caller then publishes.
 */
class ChangeAwareRepository(
    val context: Context,
    val notifications: Notifications,
    val jidResolver: JidResolver,
    val conversationDao: ConversationDao,
    val markerDao: MarkerDao,
    val messageDao: MessageDao,
    val identityManager: IdentityManager,
    val markerRepository: MarkerRepository,
    val messageDatabase: DatabaseHolder,
) {
    fun markerDao(): MarkerDao = markerDao

    fun messageDao(): MessageDao = messageDao

    fun deliveryDao(): DatabaseHolder = messageDatabase

    private fun <R> write(block: (SQLiteConnection) -> R): R = performBlocking(messageDao.db, false, true, block)

    private fun <R> read(block: (SQLiteConnection) -> R): R = performBlocking(messageDao.db, true, false, block)

    private fun findConversation(id: ConversationId): ConversationEntity? = read { connection ->
        val statement = connection.prepare("SELECT unreadCount, draftMessage FROM conversations WHERE id = ? AND isGroupConversation = ?")
        try {
            statement.bindText(1, id.id)
            statement.bindLong(2, if (id.isGroupConversation) 1L else 0L)
            if (statement.step()) {
                val draft = if (statement.isNull(1)) null else statement.getText(1)
                Pair(statement.getLong(0).toInt(), draft)
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }?.let { (unread, draft) -> ConversationEntity(id, unread, lastMessageOf(id) ?: return null, draft) }

    private fun lastMessageOf(id: ConversationId): MessageEntity? {
        val messageId = read { connection ->
            val statement = connection.prepare("SELECT message_id FROM conversations WHERE id = ? AND isGroupConversation = ?")
            try {
                statement.bindText(1, id.id)
                statement.bindLong(2, if (id.isGroupConversation) 1L else 0L)
                if (statement.step()) statement.getText(0) else null
            } finally {
                statement.close()
            }
        } ?: return null
        return messageDao.getMessageById(messageId)
    }

    private fun mimConversation(entity: ConversationEntity): MimConversation {
        val conversation = MimConversation(entity.conversationId.id, entity.conversationId.isGroupConversation)
        conversation.setLastMessage(entity.lastMessage.toMimMessage())
        conversation.unreadCount = entity.unreadCount
        conversation.setDraftMessage(entity.draftMessage)
        conversation.setNewestRetrievedFromMam(entity.newestRetrievedFromMam)
        if (!conversation.isGroup()) {
            // a direct conversation is named by the other user's id; its last message carries their name
            val last = entity.lastMessage
            val name = if (last.senderId == entity.conversationId.id) last.senderDisplayName else last.recipientDisplayName
            conversation.participant = uk.co.lanridor.zaldemex.model.MimIdentity(entity.conversationId.id, name)
        }
        return conversation
    }

    /**
     * Stores a message that is not stored yet, then brings its conversation up to date. A message
     * already stored (a repeated stanza, or a MAM page overlapping the stream) only updates the
     * conversation. Synchronized: the chat connection hands messages over on several threads at
     * once, and two messages of one conversation read and then count its unread messages in turn.
     */
    @Synchronized
    fun processMessage(
        message: MessageEntity,
        source: MessageSource,
        page: Int?,
        changes: MutableList<MimChange>,
        isGroup: Boolean,
    ) {
        if (messageDao.getMessageById(message.id) != null) {
            Logger2.v("ChangeAwareRepository", "processMessage: ${message.id} already stored")
            // the inbox still brings its conversation's unread count
            if (source == MessageSource.INBOX) updateConversation(message, source, page, changes, false)
            return
        }
        write { connection -> messageDao.insertAdapter.insert(connection, message) }
        changes.add(MimChange(message.toMimMessage(), MimChange.ObjectType.MESSAGE, MimChange.ChangeType.INSERT))
        // messages of other users count as unread; live ones also notify the user
        val incoming = message.senderId != identityManager.loadIdentity()?.userId
        updateConversation(message, source, page, changes, incoming)
    }

    /**
     * Makes message the conversation's last message when it is not older than the one stored,
     * creating the conversation when it is new, and counts it as unread when asked.
     */
    @Synchronized
    fun updateConversation(
        message: MessageEntity,
        source: MessageSource,
        page: Int?,
        changes: MutableList<MimChange>,
        countAsUnread: Boolean,
    ) {
        val existing = findConversation(message.conversationId)
        if (existing == null) {
            createConversationIfNew(
                ConversationEntity(message.conversationId, if (source == MessageSource.INBOX && page != null) page else if (countAsUnread && source != MessageSource.MAM) 1 else 0, message, null),
                changes,
            )
            return
        }
        val newer = existing.lastMessage.id == message.id || !message.sentAt.before(existing.lastMessage.sentAt)
        if (newer) {
            existing.lastMessage = message
        }
        // an inbox result carries the server's unread count (page)
        if (source == MessageSource.INBOX && page != null) {
            existing.unreadCount = page
        } else if (countAsUnread && source != MessageSource.MAM) {
            existing.unreadCount += 1
        }
        write { connection ->
            val statement = connection.prepare(
                // the last message is kept in the conversation's own message_ columns (the inbox reads them)
                "UPDATE conversations SET unreadCount = ?, message_id = ?, message_createdAt = ?, message_sentAt = ?, " +
                    "message_senderId = ?, message_senderDisplayName = ?, message_recipientDisplayName = ?, message_subject = ?, " +
                    "message_body = ?, message_status = ?, message_systemMessageType = ?, message_chatType = ?, " +
                    "message_conversationId_id = ?, message_conversationId_isGroupConversation = ? WHERE id = ? AND isGroupConversation = ?"
            )
            try {
                statement.bindLong(1, existing.unreadCount.toLong())
                conversationDao.insertAdapter.bindMessage(statement, 2, existing.lastMessage)
                statement.bindText(15, existing.conversationId.id)
                statement.bindLong(16, if (existing.conversationId.isGroupConversation) 1L else 0L)
                statement.step()
            } finally {
                statement.close()
            }
        }
        changes.add(MimChange(mimConversation(existing), MimChange.ObjectType.CONVERSATION, MimChange.ChangeType.UPDATE))
    }

    @Synchronized
    fun createConversationIfNew(conversation: ConversationEntity, changes: MutableList<MimChange>) {
        if (findConversation(conversation.conversationId) != null) {
            return
        }
        if (messageDao.getMessageById(conversation.lastMessage.id) == null) {
            write { connection -> messageDao.insertAdapter.insert(connection, conversation.lastMessage) }
        }
        write { connection -> conversationDao.insertAdapter.insert(connection, conversation) }
        changes.add(MimChange(mimConversation(conversation), MimChange.ObjectType.CONVERSATION, MimChange.ChangeType.INSERT))
    }

    /** Removes the conversation with its messages and markers. */
    fun deleteConversation(conversationId: ConversationId, changes: MutableList<MimChange>) {
        val group = if (conversationId.isGroupConversation) 1L else 0L
        write { connection ->
            for (sql in listOf(
                "DELETE FROM messages WHERE conversationId_id = ? AND conversationId_isGroupConversation = ?",
                "DELETE FROM markers WHERE conversationId_id = ? AND conversationId_isGroupConversation = ?",
                "DELETE FROM conversations WHERE id = ? AND isGroupConversation = ?",
            )) {
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, conversationId.id)
                    statement.bindLong(2, group)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        changes.add(MimChange(MimConversation(conversationId.id, conversationId.isGroupConversation), MimChange.ObjectType.CONVERSATION, MimChange.ChangeType.DELETE))
    }

    /** The stored conversation, or null; MarkAsReadListener checks its unread count. */
    fun findConversation(id: String, isGroup: Boolean): ConversationEntity? = findConversation(ConversationId(id, isGroup))

    /** Stores the marker, replacing the one of the same conversation and direction. */
    fun saveMarker(marker: MarkerEntity) {
        markerDao.upsertMarker(marker)
    }

    /** A page of a conversation's messages: offset counts back from the newest; the page is oldest first. */
    fun getMessages(id: ConversationId, offset: Int, limit: Int): List<MimMessage> {
        val ids = read { connection ->
            val statement = connection.prepare(
                "SELECT id FROM messages WHERE conversationId_id = ? AND conversationId_isGroupConversation = ? ORDER BY sentAt DESC LIMIT ? OFFSET ?"
            )
            try {
                statement.bindText(1, id.id)
                statement.bindLong(2, if (id.isGroupConversation) 1L else 0L)
                statement.bindLong(3, limit.toLong())
                statement.bindLong(4, offset.toLong())
                val result = ArrayList<String>()
                while (statement.step()) {
                    result.add(statement.getText(0))
                }
                result
            } finally {
                statement.close()
            }
        }
        // the user's own messages read up to the others' displayed marker show as read
        val marker = markerDao.getMarker(id.id, id.isGroupConversation, true)
        val userId = identityManager.loadIdentity()?.userId
        return ids.asReversed().mapNotNull { messageDao.getMessageById(it) }.map { message ->
            message.toMimMessage().also { if (message.senderId == userId && markerRepository.isRead(marker, message)) it.readState = MessageReadState.READ }
        }
    }

    /** The messages of a conversation still waiting to go out (PENDING or QUEUED), oldest first. */
    fun getPendingMessages(id: ConversationId): List<MessageEntity> {
        val ids = read { connection ->
            val statement = connection.prepare(
                "SELECT id FROM messages WHERE (status = 'PENDING' OR status = 'QUEUED') AND conversationId_id = ? AND conversationId_isGroupConversation = ? ORDER BY sentAt"
            )
            try {
                statement.bindText(1, id.id)
                statement.bindLong(2, if (id.isGroupConversation) 1L else 0L)
                val result = ArrayList<String>()
                while (statement.step()) {
                    result.add(statement.getText(0))
                }
                result
            } finally {
                statement.close()
            }
        }
        return ids.mapNotNull { messageDao.getMessageById(it) }
    }

    /** Every stored conversation with its last message. */
    fun getConversations(): List<MimConversation> {
        val ids = read { connection ->
            val statement = connection.prepare("SELECT id, isGroupConversation FROM conversations")
            try {
                val result = ArrayList<ConversationId>()
                while (statement.step()) {
                    result.add(ConversationId(statement.getText(0), statement.getLong(1) != 0L))
                }
                result
            } finally {
                statement.close()
            }
        }
        return ids.mapNotNull { findConversation(it)?.let(::mimConversation) }
    }

    /** Sets a conversation's unread count to 0; true when the conversation had unread messages. */
    fun clearUnreadCount(id: ConversationId, changes: MutableList<MimChange>): Boolean {
        val existing = findConversation(id) ?: return false
        if (existing.unreadCount == 0) {
            return false
        }
        existing.unreadCount = 0
        write { connection ->
            val statement = connection.prepare("UPDATE conversations SET unreadCount = 0 WHERE id = ? AND isGroupConversation = ?")
            try {
                statement.bindText(1, id.id)
                statement.bindLong(2, if (id.isGroupConversation) 1L else 0L)
                statement.step()
            } finally {
                statement.close()
            }
        }
        changes.add(MimChange(mimConversation(existing), MimChange.ObjectType.CONVERSATION, MimChange.ChangeType.UPDATE))
        return true
    }

    /** Keeps an ask-advice message for a team until it can be sent. */
    fun savePendingAskAdvice(teamId: Long, message: String, teamName: String) {
        write { connection ->
            val statement = connection.prepare("INSERT INTO askadvices (ask_advice_team_id, message, ask_advice_team_name) VALUES (?, ?, ?)")
            try {
                statement.bindLong(1, teamId)
                statement.bindText(2, message)
                statement.bindText(3, teamName)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Keeps a file message as PENDING until it is uploaded and sent. */
    fun savePendingFile(
        date: Long, filePath: String, userIds: String?, teamIds: String?, adviceIds: String?,
        photoQuality: Int, conversationId: String?, chatType: String?,
    ) {
        write { connection ->
            val statement = connection.prepare(
                "INSERT INTO fileMessages (createdAt, sentAt, filePath, userIds, teamIds, adviceIds, photoQuality, status, conversationId, chatType) VALUES (?, ?, ?, ?, ?, ?, ?, 'PENDING', ?, ?)"
            )
            try {
                statement.bindLong(1, date)
                statement.bindLong(2, date)
                statement.bindText(3, filePath)
                if (userIds == null) statement.bindNull(4) else statement.bindText(4, userIds)
                if (teamIds == null) statement.bindNull(5) else statement.bindText(5, teamIds)
                if (adviceIds == null) statement.bindNull(6) else statement.bindText(6, adviceIds)
                statement.bindLong(7, photoQuality.toLong())
                if (conversationId == null) statement.bindNull(8) else statement.bindText(8, conversationId)
                if (chatType == null) statement.bindNull(9) else statement.bindText(9, chatType)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
