package app.dispatch5

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

/** Reads a table's schema from an open connection (Room's TableInfo.read). */
object c_2 {

    @JvmStatic
    fun U(tableName: String, connection: SQLiteConnection): TableInfo = TableInfo.read(connection, tableName)
}
