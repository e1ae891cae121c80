/*
 * Static pass-throughs to Dagger's generated-code checks; each returns or throws what
 * dagger.internal.Preconditions does, and the private constructor keeps the class from being
 * instantiated.
 */
package preconditions;

/** Dagger's generated-code checks (dagger.internal.Preconditions) under the name the components use. */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> void checkBuilderRequirement(Class<T> clazz, T requirement) {
        // This wrapper takes the class first, but Dagger's method takes the requirement first, so
        // the arguments are swapped here.
        dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
