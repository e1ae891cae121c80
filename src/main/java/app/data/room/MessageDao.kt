package app.data.room

import androidx.compose.foundation.layout.t0_2
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.conversation.DatabaseQuery
import app.team.search.RoomAdapter
import converters.DateConverter
import model.MessageStatus
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity

/**
 * Room data access for the messages table.
 */
class MessageDao(val db: RoomDatabase) {
    /**
     * The query classes read this converter through their dao reference. Every query therefore
     * maps createdAt and sentAt with this same instance.
     */
    val dateConverter: DateConverter = DateConverter(11)

    val insertAdapter: RoomAdapter = RoomAdapter(5, this)

    val updateAdapter: RoomAdapter = RoomAdapter(6, this)

    /** Reads the message with the given id in a read-only connection; null when none is stored. */
    fun getMessageById(id: String): MessageEntity? {
        return performBlocking(db, true, false, DatabaseQuery(id, this, 6)) as MessageEntity?
    }

    /** Sets the status of the message with the given id inside a transaction. */
    fun updateStatus(id: String, status: MessageStatus) {
        performBlocking(db, false, true, t0_2(this, status, id, 12))
    }
}
