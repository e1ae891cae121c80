package functional;

/**
 * checks if an argument meets a defined condition.
 * @param <T>
 * 		the argument type
 */
public interface Predicate2<T> {

    /**
     * Returns true when the argument meets the condition, otherwise false.
     */
    boolean test (T predicate);
}
