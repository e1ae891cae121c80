package sqlite

/** Other name of androidx.sqlite's connection, as the generated pager DAO names it. */
typealias CoroutineContinuation = androidx.sqlite.SQLiteConnection
