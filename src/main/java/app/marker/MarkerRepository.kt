package app.marker

import app.connection2.IdentityManager
import app.data.room.MarkerDao
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity

/** Reads the chat markers (how far a conversation has been delivered and read). */
class MarkerRepository(val markerDao: MarkerDao, val identityManager: IdentityManager) {

    /** The stored marker, or a new one at time 0 when the conversation has none yet. */
    fun getOrCreate(conversationId: ConversationId, isIncoming: Boolean): MarkerEntity =
        markerDao.getMarker(conversationId.id, conversationId.isGroupConversation, isIncoming)
            ?: MarkerEntity(conversationId, isIncoming, 0L, 0L)

    fun isRead(marker: MarkerEntity?, message: MessageEntity): Boolean = Companion.isRead(marker, message)

    companion object {
        /** A message is read when the read marker is at or after the time it was sent. */
        fun isRead(marker: MarkerEntity?, message: MessageEntity): Boolean =
            marker != null && message.sentAt.time <= marker.lastReadMessageTimestamp
    }
}
