package app.chat.marker

import app.connection2.ConnectionProvider
import app.data.room.ConversationDao
import app.team.search.v0
import app.team.search.E
import app.team.search.f
import app.team.search.p0
import androidx.room.util.performBlocking
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity

// The calls the MAM sync use cases make on the SDK's connection provider and conversation dao.

fun ConnectionProvider.getConnection(): XMPPTCPConnection? = connection

/** The stored conversation, or null when there is none yet (a first sync). */
fun ConversationDao.getConversation(id: String, isGroup: Boolean): ConversationEntity? {
    val exists = performBlocking(__db, true, false) { connection ->
        val statement = connection.v0("SELECT 1 FROM conversations WHERE id = ? AND isGroupConversation = ?")
        try {
            statement.E(1, id)
            statement.f(if (isGroup) 1L else 0L, 2)
            statement.p0()
        } finally {
            statement.close()
        }
    }
    return if (exists) getConversation(conversationId = id, isGroupConversation = isGroup) else null
}

/** The database the dao runs on, as the MAM pointer updates read it. */
val ConversationDao.database: androidx.room.RoomDatabase get() = __db

/** The MAM pointer update under the argument names NewMessagesSyncUseCase passes. */
internal fun MamTimestampUpdateAction(messageId: String?, timestampFlag: Int, conversationId: String, isGroup: Boolean) =
    app.data.room.MamTimestampUpdateAction(messageId, timestampFlag, conversationId, isGroup)

/** The stored message with this id; it must exist. */
fun app.data.room.MessageDao.findById(id: String?): uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity =
    getMessageById(id!!) ?: throw IllegalStateException("no message $id")

/** The marker of the conversation in one direction, or null when none is stored. */
fun app.data.room.MarkerDao.getMarker(conversationId: uk.co.lanridor.zaldemex.internal.database.entity.ConversationId, isIncoming: Boolean) =
    getMarker(conversationId.id, conversationId.isGroupConversation, isIncoming)

/** The name the send code reads the recipient's display name under. */
val app.mapper.ConversationSummary.recipientName: String get() = recipientDisplayName

/** The setter of MimMessage.status under the name StanzaAckListener calls. */
fun uk.co.lanridor.zaldemex.model.MimMessage.setStatus(status: app.mapper.MessageReadState) {
    this.status = status
}
