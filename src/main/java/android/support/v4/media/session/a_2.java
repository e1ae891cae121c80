package android.support.v4.media.session;

/**
 * Holds the bundle provider component, set at start-up (the app's own holder under this name), and
 * under the same name the renamed SQLite helper that runs one statement on a connection.
 */
public class a_2 {
    public static Object c;

    /** SQLite.execSQL: runs the statement on the connection. */
    public static void v(String sql, androidx.sqlite.SQLiteConnection connection) {
        androidx.sqlite.SQLite.execSQL(connection, sql);
    }

    /** The name a chat identity is shown by. */
    public static String A(uk.co.lanridor.zaldemex.model.MimIdentity identity) {
        return identity.getDisplayName();
    }
}
