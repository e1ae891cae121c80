package app.work

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dispatch.AlgorithmFactory
import common.ComponentHolder

// The Room and WorkManager helpers SwitchFunction's queries call by these names.

/** WorkManager's Data from its stored bytes (Data.fromByteArray). */
fun AlgorithmFactory.dataFromBytes(bytes: ByteArray): androidx.work.Data = androidx.work.Data.fromByteArray(bytes)

/** Rows changed by the connection's last statement. */
fun ComponentHolder.changes(connection: SQLiteConnection): Int = changedRowCount(connection)

/** Binds SQL NULL to the parameter when the text is null. */
fun SQLiteStatement.bindText(index: Int, value: Nothing?) = bindNull(index)
