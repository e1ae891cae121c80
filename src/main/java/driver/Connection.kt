package driver

/** The SQLite driver's connection (androidx.sqlite) under the name the SDK's DAO actions use. */
typealias Connection = androidx.sqlite.SQLiteConnection
