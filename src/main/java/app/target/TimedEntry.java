package app.target;

/**
 * An entry an app.dispatch.ExpiringCache holds; the cache takes the time it was added with it.
 */
public interface TimedEntry {
}
