package uk.co.lanridor.data.pagers.local

import androidx.sqlite.SQLiteStatement

/** bindLong in the (value, index) order the pager DAO writes it in. */
internal fun SQLiteStatement.bindLong(value: Long, index: Int) = bindLong(index, value)
