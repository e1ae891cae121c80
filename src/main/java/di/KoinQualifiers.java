package di;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/** Koin's scope qualifiers, under their renamed name (Koin keeps the root one internal to Kotlin callers). */
public final class KoinQualifiers {
    private KoinQualifiers() {
    }

    /** The root scope's qualifier, which definitions loaded by startKoin are filed under. */
    public static Qualifier scopeQualifier() {
        return ScopeRegistry.Companion.getRootScopeQualifier();
    }
}
