package driver

/** The SQLite driver's prepared statement (androidx.sqlite) under the name the SDK's DAO code uses. */
typealias Statement = androidx.sqlite.SQLiteStatement

/** bindLong with the value first and the 1-based index second, the order the SDK's DAO code binds in. */
fun Statement.bindLong(value: Long, index: Int) = bindLong(index, value)
