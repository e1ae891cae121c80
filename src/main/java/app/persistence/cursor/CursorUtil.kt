package app.persistence.cursor

import androidx.sqlite.SQLiteStatement

/** Column lookups by name on a statement's result, handed on to Room's statement utilities. */
object CursorUtil {

    /** Throws IllegalArgumentException when the result has no such column. */
    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
