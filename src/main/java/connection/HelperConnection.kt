package connection

/** A SQLite driver connection over a SupportSQLiteDatabase (Room's). */
typealias HelperConnection = androidx.room.driver.SupportSQLiteConnection
