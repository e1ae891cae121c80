package i0

import androidx.sqlite.SQLiteStatement

/** Renamed name of Room's SQLiteStatementUtil: a column's index in a statement's result, by name (-1 when absent). */
object CursorUtil {
    @JvmStatic
    fun getColumnIndex(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndex(statement, name)
}
