package checks;

import dagger.internal.Preconditions;

/** Dagger's null checks (dagger.internal.Preconditions) under the name the advice view uses. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
