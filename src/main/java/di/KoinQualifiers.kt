package di

import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

/** Koin's scope qualifiers, under their renamed name. */
object KoinQualifiers {
    /** The root scope's qualifier, which definitions loaded by startKoin are filed under. */
    @JvmStatic
    fun scopeQualifier(): Qualifier = ScopeRegistry.rootScopeQualifier
}
