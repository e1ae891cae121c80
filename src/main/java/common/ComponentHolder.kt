package common

import androidx.sqlite.SQLiteConnection

/** Holds components that are built once, on first use. */
object ComponentHolder {

    fun <T> provideLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Rows changed by the connection's last statement (Room's getTotalChangedRows). */
    fun changedRowCount(connection: SQLiteConnection): Int = androidx.room.util.getTotalChangedRows(connection)
}
