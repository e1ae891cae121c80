package app.tasks2

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/**
 * Runs a block on one of the database's connections and blocks the caller until it is done,
 * handed on to Room's performBlocking; the result is the block's.
 */
object DatabaseHelper {

    @JvmStatic
    fun <R> performBlocking(
        database: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R
    ): R = androidx.room.util.performBlocking(database, isReadOnly, inTransaction, block)

    @JvmStatic
    fun <R> runQuery(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performBlocking(database, isReadOnly, inTransaction, block)

    @JvmStatic
    fun <R> runWithConnection(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performBlocking(database, isReadOnly, inTransaction, block)
}
