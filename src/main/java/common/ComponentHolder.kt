package common

import androidx.sqlite.SQLiteConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Holds components that are built once, on first use. */
object ComponentHolder {

    fun <T> provideLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Rows changed by the connection's last statement (Room's getTotalChangedRows). */
    fun changedRowCount(connection: SQLiteConnection): Int = androidx.room.util.getTotalChangedRows(connection)

    /** A stored timestamp (ms) as a readable date for log lines. */
    fun formatForLogs(timestamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(timestamp))
}
