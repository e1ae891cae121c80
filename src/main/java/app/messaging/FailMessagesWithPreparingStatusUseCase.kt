package app.messaging

import androidx.room.RoomDatabase
import io.reactivex.Scheduler
import messaging.MessageStatus

/**
 * Messages still PREPARING when the client starts were cut off by the last run ending: they are
 * marked FAILED so the user can send them again.
 */
class FailMessagesWithPreparingStatusUseCase(
    private val database: RoomDatabase,
    val scheduler: Scheduler
) {
    fun failMessagesWithPreparingStatus() {
        database.openHelper.writableDatabase.execSQL(
            "UPDATE messages SET status = ? WHERE status = ?",
            arrayOf<Any?>(MessageStatus.FAILED.name, MessageStatus.PREPARING.name)
        )
    }
}
