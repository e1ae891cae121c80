package da

import androidx.sqlite.SQLiteConnection

/** Room schema helpers the generated databases call. */
object x_2 {

    /** Drops the FTS sync triggers before a migration (Room's dropFtsSyncTriggers). */
    @JvmStatic
    fun o(connection: SQLiteConnection) {
        androidx.room.util.dropFtsSyncTriggers(connection)
    }
}
