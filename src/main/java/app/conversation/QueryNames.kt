package app.conversation

import androidx.sqlite.SQLiteConnection
import common.ComponentHolder

/** The rows the last write changed, under the name DatabaseQuery calls. */
fun ComponentHolder.changedRows(connection: SQLiteConnection): Int = changedRowCount(connection)
