package cache;

/** A media session's decryption settings (ObjectHolder.getCachedValue: a session in error has none). */
public class ResultHolder {
}
