package functional;

/**
 * Function that accepts two operands and returns a result.
 */
public interface BiFunction<T,U,R> extends io.reactivex.functions.BiFunction<T,U,R> {

    /**
     * This interface puts no rule on null operands or a null result.
     */
    R apply (T t, U u);
}
