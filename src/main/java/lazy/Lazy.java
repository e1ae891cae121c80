package lazy;

/**
 * Kotlin's Lazy under the name Java holders give their lazily resolved values.
 */
public interface Lazy<T> extends kotlin.Lazy<T> {
}
