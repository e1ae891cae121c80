package modules

import inject.ValueProvider

/** A component's module: the values it provides, each by kind, and those it builds from others. */
interface ComponentModule {
    fun provide(kind: Int): Any?

    fun combine(kind: Int, primary: Any?, secondary: Any?, module: Any?): Any?
}

/** Provides the module's value of the given kind. */
class ModuleProvider(val module: ComponentModule, val kind: Int) : ValueProvider {
    override fun get(): Any? = module.provide(kind)
}
