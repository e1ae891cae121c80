package coroutines;

/**
 * The database connection a Room transaction body is run with (androidx.sqlite's SQLiteConnection),
 * under the name the compiled DAO transaction wrappers cast it to.
 */
public interface CoroutineContinuation extends androidx.sqlite.SQLiteConnection {
}
