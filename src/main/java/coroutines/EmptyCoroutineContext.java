/*
 * Holds one shared INSTANCE of a Key type that adds no members.
 */
package coroutines;

/**
 *
 * Singleton {@link Key}.
 */
public final class EmptyCoroutineContext implements Key {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
}
