package cursor

import androidx.sqlite.SQLiteStatement

/** Column lookups by name on a statement's result, handed on to Room's statement utilities. */
object CursorUtil {

    /** -1 when the result has no such column. */
    @JvmStatic
    fun getColumnIndex(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndex(statement, name)

    /** Throws IllegalArgumentException when the result has no such column. */
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
