package providers

import inject.ValueProvider
import modules.ModuleProvider

/** Provides what the module builds, by kind, from the primary, secondary and module values. */
class CombinedProvider(
    val primary: ValueProvider,
    val secondary: ValueProvider,
    val moduleProvider: ModuleProvider,
    val kind: Int
) : ValueProvider {
    override fun get(): Any? =
        moduleProvider.module.combine(kind, primary.get(), secondary.get(), moduleProvider.get())
}
