package functional;

/**
 *
 * Function that maps an argument to a result.
 * @param <T>
 * 		  the argument type
 * @param <R>
 * 		  the result type
 */
public interface Function2<T ,R> {

    /**
     * Applies this function to the given argument.
     *
     * @param transform
     *        the function argument
     * @return the function result
     */
    R apply (T transform);
}
