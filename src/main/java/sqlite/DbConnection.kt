package sqlite

/** A database connection statements are run on. */
typealias DbConnection = androidx.sqlite.SQLiteConnection
