package functions;

/**
 * Kotlin's one-argument function type (Object to Object) as a Java interface.
 */
public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
