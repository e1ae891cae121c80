/*
 * A stateless class whose one shared instance is INSTANCE.
 */
package app.placeholder;

public final class EmptyPlaceholder {
    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
}
