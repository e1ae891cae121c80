package runtime;

/** Provides a component. */
public interface ComponentProvider {
    Object get();
}
