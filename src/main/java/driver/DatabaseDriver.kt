package driver

/** Opens database connections (androidx.sqlite's SQLiteDriver). */
interface DatabaseDriver {
    fun openDatabase(fileName: String): CoroutineContinuation
}
