package di;

/**
 * Another name of Dagger's Lazy, used without a type argument.
 */
public interface Lazy extends dagger.Lazy<Object> {
}
