package app.team.search

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// androidx.sqlite's connection and statement calls under the short names the team search
// queries call them by.

internal fun SQLiteConnection.v0(sql: String): SQLiteStatement = prepare(sql)

internal fun SQLiteStatement.f(value: Long, index: Int) = bindLong(index, value)

internal fun SQLiteStatement.E(index: Int, value: String) = bindText(index, value)

internal fun SQLiteStatement.Y(index: Int): String = getText(index)

internal fun SQLiteStatement.p0(): Boolean = step()
