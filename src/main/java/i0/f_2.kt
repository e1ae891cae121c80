package i0

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/** Room's column look-up by name on a prepared statement (throws when the column is missing). */
object f_2 {
    @JvmStatic
    fun y(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)

    /** A scope described by its message over the given types (LambdaSupplier kind 1, unselected). */
    @JvmStatic
    fun o(message: String, types: List<*>): Pair<String, List<*>> = message to types
}
