package android.support.v4.media.session;

/**
 * Holds the bundle provider component, set at start-up (the app's own holder under this name), and
 * under the same name the renamed SQLite helper that runs one statement on a connection.
 */
public class a_2 {
    public static Object c;

    /** SQLite.execSQL: runs the statement on the connection. */
    /**
     * The buffered CFB cipher of a PGP data encryptor, initialised with the key: plain CFB with a
     * zero IV when an integrity packet follows, OpenPGP's CFB otherwise.
     */
    public static org.bouncycastle.crypto.DefaultBufferedBlockCipher s(boolean forEncryption,
            org.bouncycastle.crypto.BlockCipher engine, boolean withIntegrityPacket, byte[] key) {
        org.bouncycastle.crypto.params.KeyParameter keyParameter = new org.bouncycastle.crypto.params.KeyParameter(key);
        org.bouncycastle.crypto.DefaultBufferedBlockCipher cipher;
        if (withIntegrityPacket) {
            cipher = new org.bouncycastle.crypto.DefaultBufferedBlockCipher(
                    org.bouncycastle.crypto.modes.CFBBlockCipher.newInstance(engine, engine.getBlockSize() * 8));
            cipher.init(forEncryption, new org.bouncycastle.crypto.params.ParametersWithIV(keyParameter,
                    new byte[engine.getBlockSize()]));
        } else {
            cipher = new org.bouncycastle.crypto.DefaultBufferedBlockCipher(
                    new org.bouncycastle.crypto.modes.PGPCFBBlockCipher(engine, false));
            cipher.init(forEncryption, keyParameter);
        }
        return cipher;
    }

    public static void v(String sql, androidx.sqlite.SQLiteConnection connection) {
        androidx.sqlite.SQLite.execSQL(connection, sql);
    }

    /** The name a chat identity is shown by. */
    public static String A(uk.co.lanridor.zaldemex.model.MimIdentity identity) {
        return identity.getDisplayName();
    }
}
