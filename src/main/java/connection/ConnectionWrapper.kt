package connection

/** The database connection a coroutine context element carries (ConnectionContextElement). */
typealias ConnectionWrapper = androidx.sqlite.SQLiteConnection
