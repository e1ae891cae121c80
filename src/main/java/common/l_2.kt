package common

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/** Room's row count of the last write on a connection, under the name the conversation queries call. */
object l_2 {
    @JvmStatic
    fun V(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
}
