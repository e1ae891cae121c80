package functional;

/**
 *
 * Global lambda function interface that represents an operation
 * performed on a single object of type T, without a result.
 */
public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {

    /**
     * Used only for its side effects on the value; nothing is returned.
     */
    void accept(T value);
}
