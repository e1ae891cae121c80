package locator;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

/** Looks a class up in the app's Koin container (Koin's KoinJavaComponent.getOrNull with its default arguments: null for a class the container does not define). */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    /** mask is the default-argument mask of the Kotlin call: the parameters are left out. */
    public static Object get(Class<?> clazz, Qualifier qualifier, int mask) {
        return KoinJavaComponent.getOrNull(clazz, qualifier, null);
    }
}
