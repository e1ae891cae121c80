package checks;

import dagger.internal.Preconditions;

/**
 * The dependency graph's null checks, handed on to Dagger's Preconditions: a value a module
 * provides or a component hands out must not be null.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T checkProvided(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T checkFromProvides(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T requireProvided(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T checkFromComponent(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> T requireFromComponent(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> T requireNonNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
