package checks;

import containers.ComponentContainer;
import dagger.internal.Preconditions;

/**
 * Dagger's provision checks (checkNotNull, checkBuilderRequirement, requireProvided), handed on to
 * dagger.internal.Preconditions, and the holder of the TelneRix data component.
 */
public final class ProvisionChecks {

    public static ComponentContainer telneRixDataComponent;

    private ProvisionChecks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> void checkBuilderRequirement(Class<T> clazz, T requirement) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    public static <T> T requireProvided(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
