package result;

/**
 * A function from a result to its mapped value (ResultMapper's one-argument apply).
 */
public interface ResultFunction {
    Object apply(Object result);
}
