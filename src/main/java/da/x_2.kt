package da

import androidx.sqlite.SQLiteConnection

/** Room schema helpers the generated databases call. */
object x_2 {

    /** Drops the FTS sync triggers before a migration (Room's dropFtsSyncTriggers). */
    @JvmStatic
    fun o(connection: SQLiteConnection) {
        androidx.room.util.dropFtsSyncTriggers(connection)
    }

    /** Runs block on one of db's connections and waits for it (Room's performBlocking). */
    @JvmStatic
    fun <R> z(db: androidx.room.RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        androidx.room.util.performBlocking(db, isReadOnly, inTransaction, block)
}
