/*
 * Throws IllegalArgumentException, with no message, whenever the condition is false.
 */
package checks;

/** Argument checks. */
public final class PinHasher {
    private PinHasher() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
