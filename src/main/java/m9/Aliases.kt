package m9

/** Other names of androidx.sqlite's connection (m9.a_2, m9.CoroutineContinuation). */
typealias a_2 = androidx.sqlite.SQLiteConnection
typealias CoroutineContinuation = androidx.sqlite.SQLiteConnection
